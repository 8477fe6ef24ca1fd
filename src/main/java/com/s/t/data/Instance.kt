package com.s.t.data

import com.google.gson.Gson

/**
 * Private to this file and separate from DataManager's Gson.
 */
private val gson = Gson()

package com.s.t.data

import com.google.gson.Gson

/**
 * Shared by the app's own code and separate from DataManager's Gson.
 */
val gson = Gson()

/*
 * Holds one shared AdmobLoader instance for the whole process.
 */
package com.s.t.ad.loader

object LoaderManager {

    val admob: AdmobLoader = AdmobLoader()

}

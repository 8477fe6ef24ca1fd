/*
 * Wraps one ad load result: its config, success flag, ad or error, and the IP and clock time
 * captured at construction.
 */
package com.s.t.ad.ad

import com.s.t.ad.model.AdId
import com.s.t.tba.getIpAddress

class AdData<T>(
    val adId: AdId,                 //广告配置
    val success: Boolean,           //是否请求成功
    val ad: T?,                     //广告缓存
    val code: Int?,                 //错误代码
    val msg: String?,               //错误信息
    val ip: String = getIpAddress() //缓存时的IP
) {
    val createTime = System.currentTimeMillis()
}

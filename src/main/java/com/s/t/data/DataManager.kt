/*
 * Reads ad settings and VPN server lists from a remote source first, and falls back to Base64
 * defaults built into the code. Each getter asks Remote for a key. A null from Remote means the
 * key was empty or unreadable, and sends the call to Local, which decodes the built-in default.
 * getAdConfig and getServers map the JSON with Gson, while needShow reads a single flag straight
 * from the JSON. Nothing is cached, so every call reads the current remote value again.
 */
package com.s.t.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.s.t.ad.constants.Position
import com.s.t.ad.model.AdConfig
import com.s.t.refer.ReferHelper
import com.s.t.vpn.Server
import org.json.JSONObject

object DataManager {

    private val gson = Gson()
    private val local = Local()
    /**
     * Creating this Remote on first use of DataManager starts the remote fetch, so reads made
     * before it completes may still get the built-in defaults.
     */
    private val remote = Remote()


    /**
     * needShow reads the same key and the same built-in default, so the two agree only while those
     * strings stay identical.
     */
    fun getAdConfig(): AdConfig {
        val commonData = remote.getData("Key_ad_config") ?: local.getData("ewoJImFwcENvbmZpZyI6IHsKCQkic2hvd0xpbWl0IjogMzAsCgkJImNsaWNrTGltaXQiOiAxMCwKCQkiY2FjaGVUaW1lIjogMzAwMAoJfSwKCSJhdWRpdENvbmZpZyI6IHsKCQkibG9hZGluZyI6IHRydWUsCgkJImhvbWUiOiB0cnVlLAoJCSJsYW5ndWFnZSI6IGZhbHNlLAoJCSJ0cmFucyI6IGZhbHNlLAoJCSJvY3IiOiBmYWxzZSwKCQkib2NyTiI6IGZhbHNlLAoJCSJiYWNrIjogZmFsc2UsCgkJInZwbk4iOiB0cnVlLAoJCSJjb24iOiB0cnVlLAoJCSJ2cG5SZXN1bHQiOiB0cnVlCgl9LAoJInJhZGljYWxDb25maWciOiB7CgkJImxvYWRpbmciOiB0cnVlLAoJCSJob21lIjogdHJ1ZSwKCQkibGFuZ3VhZ2UiOiB0cnVlLAoJCSJ0cmFucyI6IHRydWUsCgkJIm9jciI6IHRydWUsCgkJIm9jck4iOiB0cnVlLAoJCSJiYWNrIjogdHJ1ZSwKCQkidnBuTiI6IHRydWUsCgkJImNvbiI6IHRydWUsCgkJInZwblJlc3VsdCI6IHRydWUKCX0sCgkiYXBwSWRzIjogW3sKCQkJImFkSWQiOiAiY2EtYXBwLXB1Yi0yOTUzNjk0NzIxMjkzNzMzLzc1MDA4MzYwNTkiLAoJCQkic29ydEtleSI6IDEsCgkJCSJwbGF0Zm9ybSI6ICJhIiwKCQkJImFkVHlwZSI6ICJpIiwKCQkJInBvc2l0aW9uIjogImludGVyIgoJCX0sIHsKCQkJImFkSWQiOiAiY2EtYXBwLXB1Yi0yOTUzNjk0NzIxMjkzNzMzLzc0MjEyMTQ1MDAiLAoJCQkic29ydEtleSI6IDIsCgkJCSJwbGF0Zm9ybSI6ICJhIiwKCQkJImFkVHlwZSI6ICJpIiwKCQkJInBvc2l0aW9uIjogImludGVyIgoJCX0sIHsKCQkJImFkSWQiOiAiY2EtYXBwLXB1Yi0yOTUzNjk0NzIxMjkzNzMzLzk2NzA2MjIyNTEiLAoJCQkic29ydEtleSI6IDMsCgkJCSJwbGF0Zm9ybSI6ICJhIiwKCQkJImFkVHlwZSI6ICJpIiwKCQkJInBvc2l0aW9uIjogImludGVyIgoJCX0sCgkJewoJCQkiYWRJZCI6ICJjYS1hcHAtcHViLTI5NTM2OTQ3MjEyOTM3MzMvNDg3NDY3MjcxMiIsCgkJCSJzb3J0S2V5IjogMSwKCQkJInBsYXRmb3JtIjogImEiLAoJCQkiYWRUeXBlIjogIm4iLAoJCQkicG9zaXRpb24iOiAibmF0aXZlIgoJCX0sCgkJewoJCQkiYWRJZCI6ICJjYS1hcHAtcHViLTI5NTM2OTQ3MjEyOTM3MzMvNTczMTM3NzI0MiIsCgkJCSJzb3J0S2V5IjogMiwKCQkJInBsYXRmb3JtIjogImEiLAoJCQkiYWRUeXBlIjogIm4iLAoJCQkicG9zaXRpb24iOiAibmF0aXZlIgoJCX0sCgkJewoJCQkiYWRJZCI6ICJjYS1hcHAtcHViLTI5NTM2OTQ3MjEyOTM3MzMvODg0MjEwNzM4MyIsCgkJCSJzb3J0S2V5IjogMywKCQkJInBsYXRmb3JtIjogImEiLAoJCQkiYWRUeXBlIjogIm4iLAoJCQkicG9zaXRpb24iOiAibmF0aXZlIgoJCX0KCV0KfQ==")
        return gson.fromJson(commonData, AdConfig::class.java)
    }


    /**
     * Parses a JSON array into Server objects, with remote data taking priority over the built-in
     * list.
     */
    fun getServers(): List<Server> {
        val commonData = remote.getData("Key_server_config") ?: local.getData("WwogIHsKICAgICJpcCI6ICIzNy4yMzUuNDkuMTY2IiwKICAgICJuYW1lIjogIkljZWxhbmQgLVJleWtqYXZpay0xIiwKICAgICJjb2RlIjogIklTIgogIH0sCiAgewogICAgImlwIjogIjM3LjIzNS40OS4xNjYiLAogICAgIm5hbWUiOiAiSWNlbGFuZC1SZXlramF2aWstMiIsCiAgICAiY29kZSI6ICJJUyIKICB9Cl0=")

        // An empty string returns an empty list instead of being passed to Gson.
        return if (commonData.isEmpty()) {
            emptyList()
        } else {
            // The anonymous TypeToken keeps the List<Server> element type at runtime, which a
            // plain class literal would lose to erasure.
            gson.fromJson(commonData, object : TypeToken<List<Server>>() {}.type)
        }
    }

    /**
     * Reads one boolean, keyed by position.position, inside a section chosen by
     * ReferHelper.isRadical. For example, with isRadical false and a position key "x", the result
     * is auditConfig.x.
     */
    fun needShow(position: Position): Boolean {
        val commonData = remote.getData("Key_ad_config") ?: local.getData("ewoJImFwcENvbmZpZyI6IHsKCQkic2hvd0xpbWl0IjogMzAsCgkJImNsaWNrTGltaXQiOiAxMCwKCQkiY2FjaGVUaW1lIjogMzAwMAoJfSwKCSJhdWRpdENvbmZpZyI6IHsKCQkibG9hZGluZyI6IHRydWUsCgkJImhvbWUiOiB0cnVlLAoJCSJsYW5ndWFnZSI6IGZhbHNlLAoJCSJ0cmFucyI6IGZhbHNlLAoJCSJvY3IiOiBmYWxzZSwKCQkib2NyTiI6IGZhbHNlLAoJCSJiYWNrIjogZmFsc2UsCgkJInZwbk4iOiB0cnVlLAoJCSJjb24iOiB0cnVlLAoJCSJ2cG5SZXN1bHQiOiB0cnVlCgl9LAoJInJhZGljYWxDb25maWciOiB7CgkJImxvYWRpbmciOiB0cnVlLAoJCSJob21lIjogdHJ1ZSwKCQkibGFuZ3VhZ2UiOiB0cnVlLAoJCSJ0cmFucyI6IHRydWUsCgkJIm9jciI6IHRydWUsCgkJIm9jck4iOiB0cnVlLAoJCSJiYWNrIjogdHJ1ZSwKCQkidnBuTiI6IHRydWUsCgkJImNvbiI6IHRydWUsCgkJInZwblJlc3VsdCI6IHRydWUKCX0sCgkiYXBwSWRzIjogW3sKCQkJImFkSWQiOiAiY2EtYXBwLXB1Yi0yOTUzNjk0NzIxMjkzNzMzLzc1MDA4MzYwNTkiLAoJCQkic29ydEtleSI6IDEsCgkJCSJwbGF0Zm9ybSI6ICJhIiwKCQkJImFkVHlwZSI6ICJpIiwKCQkJInBvc2l0aW9uIjogImludGVyIgoJCX0sIHsKCQkJImFkSWQiOiAiY2EtYXBwLXB1Yi0yOTUzNjk0NzIxMjkzNzMzLzc0MjEyMTQ1MDAiLAoJCQkic29ydEtleSI6IDIsCgkJCSJwbGF0Zm9ybSI6ICJhIiwKCQkJImFkVHlwZSI6ICJpIiwKCQkJInBvc2l0aW9uIjogImludGVyIgoJCX0sIHsKCQkJImFkSWQiOiAiY2EtYXBwLXB1Yi0yOTUzNjk0NzIxMjkzNzMzLzk2NzA2MjIyNTEiLAoJCQkic29ydEtleSI6IDMsCgkJCSJwbGF0Zm9ybSI6ICJhIiwKCQkJImFkVHlwZSI6ICJpIiwKCQkJInBvc2l0aW9uIjogImludGVyIgoJCX0sCgkJewoJCQkiYWRJZCI6ICJjYS1hcHAtcHViLTI5NTM2OTQ3MjEyOTM3MzMvNDg3NDY3MjcxMiIsCgkJCSJzb3J0S2V5IjogMSwKCQkJInBsYXRmb3JtIjogImEiLAoJCQkiYWRUeXBlIjogIm4iLAoJCQkicG9zaXRpb24iOiAibmF0aXZlIgoJCX0sCgkJewoJCQkiYWRJZCI6ICJjYS1hcHAtcHViLTI5NTM2OTQ3MjEyOTM3MzMvNTczMTM3NzI0MiIsCgkJCSJzb3J0S2V5IjogMiwKCQkJInBsYXRmb3JtIjogImEiLAoJCQkiYWRUeXBlIjogIm4iLAoJCQkicG9zaXRpb24iOiAibmF0aXZlIgoJCX0sCgkJewoJCQkiYWRJZCI6ICJjYS1hcHAtcHViLTI5NTM2OTQ3MjEyOTM3MzMvODg0MjEwNzM4MyIsCgkJCSJzb3J0S2V5IjogMywKCQkJInBsYXRmb3JtIjogImEiLAoJCQkiYWRUeXBlIjogIm4iLAoJCQkicG9zaXRpb24iOiAibmF0aXZlIgoJCX0KCV0KfQ==")
        // Text that is not valid JSON throws JSONException here, and a missing section makes
        // optJSONObject return null.
        val config = JSONObject(commonData)
            .optJSONObject(if (ReferHelper.isRadical) "radicalConfig" else "auditConfig")
        // An absent section or key gives false.
        return config?.optBoolean(position.position) ?: false
    }

}

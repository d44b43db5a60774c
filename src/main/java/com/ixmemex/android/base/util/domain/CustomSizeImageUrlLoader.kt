/*
 * Glide model loader that turns any String model into a URL through getCustomSizeImageUrl, sized
 * by the requested target width. The height and options passed in are ignored. The wrapped
 * GlideUrl loader then fetches the resulting URL.
 */
package com.ixmemex.android.base.util.domain

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.ixmemex.android.base.util.extension.getCustomSizeImageUrl
import java.io.InputStream

class CustomSizeImageUrlLoader(modelLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<String>(modelLoader) {
    /**
     * Returning true claims every String model, so Glide sends all String models through this
     * loader wherever it is registered.
     */
    override fun handles(model: String): Boolean {
        return true
    }

    override fun getUrl(
        model: String?,
        width: Int,
        height: Int,
        options: Options?
    ): String? {
        return model!!.getCustomSizeImageUrl(width)
    }
}

/*
 * Decodes Retrofit response bodies into Bitmaps when a service method declares Bitmap as its
 * return type. It offers no request body conversion. create() returns a new factory for
 * registering with a Retrofit builder.
 */
package com.ixmemex.android.base.network.converter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class BitmapConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Only an exact Bitmap type gets a converter; returning null lets Retrofit try the next
        // registered factory. use closes the body once decoding finishes.
        return if (type == Bitmap::class.java) Converter<ResponseBody, Bitmap> { value: ResponseBody ->
            value.use {
                BitmapFactory.decodeStream(
                    it.byteStream()
                )
            }
        } else null
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Null means this factory never converts request bodies.
        return null
    }

    companion object {
        fun create(): BitmapConverterFactory {
            return BitmapConverterFactory()
        }
    }
}

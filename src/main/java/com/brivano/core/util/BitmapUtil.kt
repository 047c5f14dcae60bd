/*
 * Loads images from file paths as downsampled bitmaps, then re-encodes each one as JPEG until its
 * encoded size fits a byte limit. getImage first reads only the bounds, derives an inSampleSize
 * from the larger side and then decodes. compressImage lowers the JPEG quality step by step,
 * decodes the last encoding back into a new bitmap and recycles the bitmap it was given.
 */
package com.brivano.core.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

object BitmapUtil {

    fun getBitmaps(paths:List<String>, height:Float, width:Float, size:Int):List<Bitmap>{
        val bitmaps = ArrayList<Bitmap>()
        for(path in paths){
            bitmaps.add(getBitmap(path, height, width, size))
        }
        return bitmaps
    }

    fun getBitmap(path:String, height:Float, width:Float, size:Int):Bitmap{
        return compressImage(getImage(path, height, width), size)
    }

    fun compressImage(image:Bitmap, size:Int):Bitmap{
        var size = size

        // 0 means the default limit of 1 MB
        if(size == 0) size = 1048576

        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        var options = 100
        // Quality goes 100, 90, down to 0; the loop also stops once options drops below 0, so the
        // result can still be larger than size.
        while(baos.toByteArray().size > size && options >= 0){
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到ByteArrayInputStream中
        val newImage = BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
        // The input bitmap is recycled here, so callers must not use it after this call.
        image.recycle()
        return newImage!!
    }

    private fun getImage(srcPath: String, height:Float, width:Float): Bitmap {
        var height = height
        var width = width
        // If either bound is 0, both bounds fall back to 1280 by 720.
        if(height == 0f || width == 0f){
            height = 1280f
            width = 720f
        }
        val newOpts = BitmapFactory.Options()
        newOpts.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(srcPath, newOpts)
        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1
        val hh = height
        val ww = width
        //如果宽度大的话根据宽度固定大小缩放
        if (w > h && w > ww) {
            be = (newOpts.outWidth / ww).toInt()
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (newOpts.outHeight / hh).toInt()
        }
        newOpts.inSampleSize = be
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts)
        return bitmap
    }

}

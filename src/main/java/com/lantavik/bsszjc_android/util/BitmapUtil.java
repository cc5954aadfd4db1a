/*
 * Decodes, crops, scales, rotates, compresses, blurs and saves Bitmaps, mostly through
 * BitmapFactory, Bitmap.createBitmap with a Matrix, JPEG compression into byte streams, and
 * ExifInterface. Path-based decoders feed the transforms: decodeRotatedFile decodes with
 * decodeFile, then applies the EXIF orientation through readExifRotation and rotateBitmap.
 * decodeSampled first reads only the image bounds to pick a power-of-two sample size before the
 * real decode. The size-limited variants loop re-encoding to JPEG until the byte count fits a
 * kilobyte budget. Saving writes JPEG at quality 100 and can then copy EXIF tags from another
 * image onto the written file.
 */
package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.media.ExifInterface;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Bitmap Utilities
 */
public class BitmapUtil
{
    private final static String logTag = "BitmapUtil";

    private BitmapUtil(){

    }

    /**
     *
     * @param imagePath
     * @param targetWidth
     * @param targetHeight
     * @param blurFactor
     * @param filter
     * @return
     */
    public static Bitmap decodeCroppedScaled(String imagePath,int targetWidth,int targetHeight,float blurFactor,boolean filter){
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        // blurFactor acts here as a crop fraction taken from each side: a 1000x800 image with 0.1
        // gives x=100 and y=80, leaving a central 800x640 region.
        int x = (int)(originWidth * blurFactor);
        int y = (int)(originHeight * blurFactor);

        int croppedWidth = originWidth - (2 * x);
        int croppedHeight = originHeight - (2 * y);

        // The two scale factors map the cropped region exactly onto the target size, so aspect
        // ratio is not kept. Continuing the example, a 400x400 target gives factors of 0.5 and
        // 0.625.
        float scaledWidth = 1.0f * targetWidth / croppedWidth ;
        float scaledHeight = 1.0f * targetHeight / croppedHeight;

        Matrix matrix = new Matrix();
        matrix.setScale(scaledWidth,scaledHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap,x,y,croppedWidth,croppedHeight,matrix,filter);

        return newBitmap;
    }

    /**
     *
     * @param imagePath
     * @param widthCropPercent  0.1f means 10% crop
     * @param heightCropPercent 0.1f means 10% crop
     * @return
     */
    public static Bitmap cropCenterFile(String imagePath,
                                        float widthCropPercent,
                                        float heightCropPercent)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        return cropCenter(bitmap,widthCropPercent,heightCropPercent);
    }

    public static Bitmap cropCenter(Bitmap bitmap,
                                    float widthCropPercent,
                                    float heightCropPercent)
    {
        // Negative fractions are clamped to zero, but there is no upper clamp. A fraction of 0.5
        // or more gives a width or height of zero or less, which createBitmap rejects, so each
        // fraction must stay below 0.5.
        widthCropPercent = (widthCropPercent<0)?(float)0:widthCropPercent;
        heightCropPercent = (heightCropPercent<0)?(float)0:heightCropPercent;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The same amount is cut from both sides: w=1000 with 0.1 gives x=100, keeping columns 100
        // to 899, a width of 800.
        int x = (int)(w * widthCropPercent);
        int y = (int)(h * heightCropPercent);

        return Bitmap.createBitmap(
                bitmap,
                x,
                y,
                w-(2*x),
                h-(2*y));
    }

    /**
     * scale the bitmap
     *
     * @param imagePath
     * @param requestWidth
     * @param requestHeight
     * @return
     */
    public static Bitmap decodeScaled(String imagePath, int requestWidth, int requestHeight)
    {
        // do/while(false) serves as a breakable block: any failed check breaks out to the single
        // null return below.
        do{
            if(FileUtils.exists(imagePath)==false)
                break;

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if(bitmap==null)
                break;

            // Stretches to exactly the requested size, ignoring aspect ratio, with bilinear
            // filtering on.
            return Bitmap.createScaledBitmap(bitmap,requestWidth,requestHeight,true);
        }while(false);

        return null;
    }

    public static Bitmap decodeCompressed(String imagePath, int requestMaxKBytes)
    {
        do{
            if(FileUtils.exists(imagePath)==false)
                break;

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if(bitmap==null)
                break;

            Bitmap resultBitmap = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            //获得原始的高宽
            int width  = bitmap.getWidth();
            int height = bitmap.getHeight();

            //开始循环,若图片大小大于设定,则一直缩放
            boolean isContinueCompress = true;
            // Each pass re-encodes the current bitmap as JPEG at quality 100. While the result
            // exceeds the budget, it halves both dimensions and measures again, so a 4000x3000
            // image that stays over the limit goes to 2000x1500, then 1000x750.
            while(isContinueCompress) {
                baos.reset();//重置
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Integer division truncates, so 500 KB plus 1023 bytes still counts as 500 and
                // passes a limit of 500.
                if((baos.toByteArray().length / 1024) > requestMaxKBytes) {
                    // 缩放(长宽)
                    height *= 0.5f;
                    width *= 0.5f;

                    isContinueCompress = true; // 设置继续压缩

                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height,true);
                } else {
                    // 直接退出循环
                    isContinueCompress = false;
                }
            }

            // The result is decoded from the last JPEG bytes, so it carries JPEG artifacts rather
            // than being the scaled in-memory bitmap itself.
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            resultBitmap = BitmapFactory.decodeStream(bais, null, null);

            return resultBitmap;
        }while(false);

        return null;
    }

    public static Bitmap decodeFile(String filePath){
        // Passing -1 for both sizes takes decodeSampled's full-resolution branch.
        return decodeSampled(filePath, -1, -1);
    }

    /**
     * 获取经过设定宽度和高度比例压缩过后的bitmap对象，宽或高未设定(<=0)时直接解码原图。
     *
     * @param inFilePath
     * @param requestWidth
     * @param requestHeight
     * @return 原图自带的旋转信息在这里依然存在
     */
    public static Bitmap decodeSampled(String inFilePath, int requestWidth, int requestHeight)
    {
        if(TextUtils.isEmpty(inFilePath)==true)
            return null;

        Log.i(logTag, "requestWidth: " + requestWidth);
        Log.i(logTag, "requestHeight: " + requestHeight);
        if(requestWidth <=0 || requestHeight <=0){
            return BitmapFactory.decodeFile(inFilePath);
        }

        Bitmap inSampledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        //获取原图的宽、高参数
        options.inJustDecodeBounds = true;// If set to true, the decoder will return null (no bitmap), but the out... fields will still be set, allowing the caller to query the bitmap without having to allocate the memory for its pixels.

        BitmapFactory.decodeFile(inFilePath, options);
        Log.i(logTag, "original height: " + options.outHeight);
        Log.i(logTag, "original width: " + options.outWidth);

        // BitmapFactory leaves -1 in the out fields when it cannot read the header. In that case
        // the EXIF width and length tags are used instead, each defaulting to 1 when absent.
        if(options.outHeight == -1 || options.outWidth == -1){
            try {
                ExifInterface exifInterface = new ExifInterface(inFilePath);
                int exif_height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                int exif_width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
                Log.i(logTag, "exif height: " + exif_height);
                Log.i(logTag, "exif width: " + exif_width);
                options.outWidth = exif_width;
                options.outHeight = exif_height;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //计算压缩比例
        options.inSampleSize = calculateInSampleSize(options, requestWidth, requestHeight);
        Log.i(logTag, "inSampleSize: " + options.inSampleSize);

        //使用获取到的options.inSampleSize再次解析图片并生成inSampledBitmap
        //inSampleSize表示缩略图大小为原始图片大小的几分之一。若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9。
        options.inJustDecodeBounds = false;
        inSampledBitmap = BitmapFactory.decodeFile(inFilePath, options);

        return inSampledBitmap;
    }

    /**
     * 通过比较通过参数传递过来的options的值，来自动计算一个大于等于1的inSampleSize值。
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int requestWidth, int requestHeight)
    {
        // The result stays 1 when the image already fits within both requested bounds.
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        Log.i(logTag, "height: " + height);
        Log.i(logTag, "width: " + width);
        if (height > requestHeight || width > requestWidth) {
            int halfHeight = height/2;
            int halfWidth = width/2;

            // 高宽均为2的n次幂的缩放大小设计
            while ((halfHeight/inSampleSize) > requestHeight && (halfWidth/inSampleSize) > requestWidth) {
                inSampleSize *= 2;
            }

            //像素总数仍超过请求像素数的两倍时，继续将inSampleSize乘以2。
            long totalPixels = width * height / inSampleSize;
            long totalReqPixels = requestWidth * requestHeight * 2;
            while (totalPixels > totalReqPixels) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }

        return inSampleSize;
    }

    public static void saveBitmap(String filePath, Bitmap bitmap) {
        saveBitmapWithExif(filePath,bitmap,null);
    }

    public static void saveBitmapWithExif(String filePath,Bitmap bitmap,ExifInterface exif2copy){
        do{
            if(bitmap==null)
                break;

            FileUtils.createFile(filePath);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(filePath);
                // The bitmap is always encoded as JPEG at quality 100, whatever the file
                // extension.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally {
                try {
                    if(out!=null)
                        out.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }

            // copyExifTags reopens the written file, so it runs only after the stream above has
            // been closed.
            if(exif2copy==null)
                break;

            copyExifTags(filePath,exif2copy);
        }while (false);

    }

    public static ExifInterface readExif(String filePath)
    {
        // Stays null when the file cannot be read as EXIF; the error is only printed.
        ExifInterface exifInterface = null;

        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return exifInterface;
    }

    public static void copyExifTags(String filePath,ExifInterface exif2copy)
    {
        try{
            ExifInterface exifTarget = new ExifInterface(filePath);
            Class<?> clazz = ExifInterface.class;
            // Reflection enumerates every public field of ExifInterface, and those whose names
            // start with TAG are treated as tag-name constants. Each such tag is read from the
            // source and written to the target when present.
            Field[] fields = clazz.getFields();

            for(Field field:fields){
                String strFieldName = field.getName();
                if(TextUtils.isEmpty(strFieldName)==true)
                    continue;
                if(strFieldName.startsWith("TAG")==false)
                    continue;

                // For a static field the argument to get is ignored, so passing the Class object
                // still reads the constant value.
                String strFieldLabel = field.get(clazz).toString();
                String strFieldValue = exif2copy.getAttribute(strFieldLabel);
                // Tags absent from the source return null and are skipped, so the target keeps its
                // own value for them.
                if(strFieldValue==null)
                    continue;

                exifTarget.setAttribute(strFieldLabel,strFieldValue);
            }

            // Nothing reaches the file until saveAttributes rewrites it.
            exifTarget.saveAttributes();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static byte[] toBytes (Bitmap bitmap) {
        // The buffer is sized by getByteCount, the raw pixel storage. The array therefore holds
        // uncompressed pixels in the bitmap's own config layout, with no width, height or format
        // header.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public static Bitmap blur(Context context, Bitmap sourceBitmap ){
        // The output is always ARGB_8888, matching the U8_4 element the blur script is created
        // with.
        Bitmap blurredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation inptAllocation = Allocation.createFromBitmap(rs, sourceBitmap);
        Allocation outAllocation = Allocation.createFromBitmap(rs, blurredBitmap);
        // 25 is the largest radius ScriptIntrinsicBlur accepts, so this is the strongest blur it
        // applies.
        blurScript.setRadius(25f);
        blurScript.setInput(inptAllocation);
        blurScript.forEach(outAllocation);

        // Copy script result into bitmap
        outAllocation.copyTo(blurredBitmap);

        // The source bitmap is recycled here, so callers must not draw or reuse it after this
        // call.
        sourceBitmap.recycle();

        // A RenderScript context is created and destroyed on every call.
        rs.destroy();
        return blurredBitmap;
    }

    public static int getImageHeight(Context context,Uri uri){
        // Stays -1 when the URI cannot be opened. The bounds-only decode below allocates no
        // pixels.
        int height = -1;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opt);
            height = opt.outHeight;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(in);
        }

        return height;
    }


    public static String toBase64(Bitmap bmp, Bitmap.CompressFormat fmt) {
        if (bmp == null)
            return null;

        // The capacity only presizes the buffer to the uncompressed ARGB size: a 100x100 bitmap
        // reserves 40000 bytes. The actual length is whatever compress produces.
        int capacity = bmp.getWidth() * bmp.getHeight() * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(capacity);
        bmp.compress(fmt, 100, baos);

        byte[] data = baos.toByteArray();

        // Base64.NO_WRAP inserts no line breaks, so the text can sit inside a script's string.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static Bitmap decodeSquareFile(String imagePath) {
        Bitmap resizedBitmap = null;
        do {
            resizedBitmap = BitmapFactory.decodeFile(imagePath);
            if (resizedBitmap==null)
                break;

            // A failed decode skips the crop and returns null.
            resizedBitmap = cropToSquare(resizedBitmap);
        }while (false);

        return resizedBitmap;
    }

    /**
     * return the largest centered square.
     *
     * @param bitmap
     * @return
     */
    public static Bitmap cropToSquare(Bitmap bitmap){
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        // Square input is returned as the same object rather than a copy, so recycling the result
        // also recycles the argument.
        if(originWidth == originHeight)
            return bitmap;

        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        if(originWidth > originHeight) {
            // Shifting right by one halves the excess to centre the square: 1000x600 gives x=200
            // and a 600x600 crop.
            x = (originWidth - originHeight)>>1;
            y = 0;
            width = originHeight;
            height = originHeight;
        }else {
            x = 0;
            y= (originHeight-originWidth)>>1;
            width = originWidth;
            height = originWidth;
        }

        return Bitmap.createBitmap(bitmap,x,y,width,height);
    }

    /**
     * return the largest centered rectangle with aspect ratio(height/width) = hw_ratio.
     *
     * @param bitmap
     * @param hw_ratio  height/width ratio
     * @return
     */
    public static Bitmap cropToRatio(Bitmap bitmap,float hw_ratio){
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        float originRatio = originHeight*1.0f / originWidth;
        //original photo might have rotated exif label (90,180,270)

        if(originRatio == hw_ratio)
            return bitmap;//aspect ratio is arranged

        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        // Compares against the width the full height would need at the target ratio. 1000x600 at
        // hw_ratio 1.0 needs 600, so the width is cut to 600 at x=200. 600x1000 at 1.0 keeps width
        // 600 and crops height to 600 at y=200.
        if(originWidth > (int)(originHeight*1.0f / hw_ratio)) {
            //original width is too long
            //adjust the width down
            height = originHeight;
            width = (int)(height/hw_ratio);
            y = 0;
            x = (originWidth - width)>>1;
        }else {
            //同理
            width = originWidth;
            height = (int)(width*hw_ratio);
            x = 0;
            y= (originHeight-height)>>1;
        }

        return Bitmap.createBitmap(bitmap,x,y,width,height);
    }

    public static BitmapUtil.FloatPair computeFactorsForBitmap(Bitmap bitmap,float targetRatio){
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        // The ratio is height over width, the same convention computeFactors and cropToRatio use.
        float originRatio = originHeight*1.0f / originWidth;

        return computeFactors(originRatio,targetRatio);
    }

    public static BitmapUtil.FloatPair computeFactors(float srcRatio,float targetRatio){

        if(srcRatio == targetRatio)
            return new BitmapUtil.FloatPair(0,0);

        float xScale = 0;
        float yScale = 0;

        // Adding 1 to each height/width ratio gives (height+width)/width, and xyScale is the
        // square root of the target over source quotient. Example: src 1.0 and target 0.5 give
        // 1.5/2 = 0.75, so xyScale is about 0.866, xScale about -0.155 and yScale about 0.25 - 1 +
        // 0.866 = 0.116.
        float srcArea = srcRatio + 1;
        float targetArea = targetRatio + 1;
        float scaleArea = targetArea / srcArea;

        float xyScale = (float)(Math.sqrt(scaleArea));

        xScale = -((1/xyScale) - 1);
        yScale = (srcRatio - targetRatio)/(srcRatio*2) - 1 + xyScale;

        return new BitmapUtil.FloatPair(xScale,yScale);
    }

    public static Bitmap decodeCompressedFile(String filePath, int requestMaxKBytes)
    {
        Bitmap bmp = BitmapUtil.decodeFile(filePath);

        return BitmapUtil.compressToSize(bmp,requestMaxKBytes);
    }

    public static Bitmap compressToSize(Bitmap bitmap, int requestMaxKBytes)
    {
        do{
            if(bitmap==null)
                break;

            Bitmap resultBitmap = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            boolean isContinueCompress = true;
            int quality = 90;
            baos.reset();//清除原数据
            // The first measurement uses quality 100. Only if that exceeds the budget does the
            // loop try 90, 80 and so on down to 0, stopping at the first quality that fits or
            // after quality 0, even if still over the limit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            while(isContinueCompress) {
                if((baos.toByteArray().length / 1024) > requestMaxKBytes && quality >= 0) {
                    isContinueCompress = true; // 设置继续压缩
                    baos.reset();//清除原数据
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    quality -= 10;
                } else {
                    isContinueCompress = false;// 直接退出循环
                }
            }

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            // The result is decoded back from the chosen JPEG bytes, so it keeps the input's
            // dimensions and in-memory size and only gains that quality's artifacts.
            resultBitmap = BitmapFactory.decodeStream(bais, null, null);
            return resultBitmap;
        }while(false);

        return null;
    }

    public static InputStream toStream(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The stream holds JPEG bytes at quality 100, fully buffered in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

        return bais;
    }

    public static int readExifRotation(String imagePath){
        if(TextUtils.isEmpty(imagePath))
            return 0;

        int rotation = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // Only the three pure rotation orientations map to degrees. Undefined, normal and
            // mirrored orientations all leave 0, as does an unreadable file.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
            if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
                rotation = 180;
            }else if(orientation == ExifInterface.ORIENTATION_ROTATE_90){
                rotation = 90;
            }else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
                rotation = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public static int getExifRotation(Uri uri){
        // The path component of the URI is read as a file path.
        int rotation = BitmapUtil.readExifRotation(uri.getPath());

        return rotation;
    }

    public static Bitmap decodeUriRotated(Uri uri){
        if(uri==null)
            return null;

        Bitmap bitmap = decodeRotatedFile(uri.getPath());

        return bitmap;
    }

    public static Bitmap decodeRotatedFile(String imagePath){
        if(TextUtils.isEmpty(imagePath))
            return null;

        Bitmap bitmap = BitmapUtil.decodeFile(imagePath);

        int rotation = BitmapUtil.readExifRotation(imagePath);

        bitmap = BitmapUtil.rotateBitmap(bitmap,rotation);

        return bitmap;
    }


    /**
     * Rotate the incoming bitmap by the specified rotation angle. Rotation value can be 0,90,180,270.
     *
     * @param inputBitmap
     * @param rotation
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap inputBitmap,int rotation){
        if(rotation==0 || inputBitmap==null)
            return inputBitmap;

        Matrix matrix = new Matrix();
        // Rotates about the centre. createBitmap with this matrix sizes the output to the rotated
        // bounds, so 90 or 270 swaps width and height in the result. The input bitmap is left
        // untouched.
        matrix.setRotate(rotation, inputBitmap.getWidth() / 2, inputBitmap.getHeight() / 2);

        Bitmap newBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(), matrix, true);

        return newBitmap;
    }



    public static Bitmap decodeUri(Context context,Uri uri){
        Bitmap bitmap = null;
        InputStream inputStream = null;

        try {

            // Opens through the ContentResolver, so both content and file URIs are read. The
            // result stays null when the stream cannot be opened or decoded.
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(inputStream);
        }

        return bitmap;
    }

    /**
     * A mutable holder for the two factors computeFactors returns; the no-arg constructor leaves
     * both at 0.
     */
    public static class FloatPair{
        private float first;
        private float second;
        public FloatPair(){

        }
        public FloatPair(float first,float second){
            this.first = first;
            this.second = second;
        }
        public float getFirst() {
            return first;
        }
        public void setFirst(float first) {
            this.first = first;
        }
        public float getSecond() {
            return second;
        }
        public void setSecond(float second) {
            this.second = second;
        }
    }


}

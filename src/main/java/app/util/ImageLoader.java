/*
 * Wraps Glide in static helpers that bind a URL or drawable resource to an ImageView, each
 * choosing placeholder and error images, a disk cache strategy and crop, rounding, circle or blur
 * transformations. Many URL loaders turn a null URL into an empty string, return early through
 * isValidContext when the view's context is a finishing or destroyed Activity, and start the
 * request from the application context held by GlobalHolder. The only shared state is
 * optionsCache, which loadWithCache reuses per placeholder id. The load, loadImage, loadCircle,
 * loadAvatar and display overloads funnel into a few of these loaders. Outside Glide, it captures
 * a View into a Bitmap, renders a QR code with its blank border trimmed, and stacks two bitmaps.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;

import app.density.DensityUtils;
import app.resources.ThemedResources;
import agora.GlobalHolder;
import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;

/**
 * Glide 图片加载工具类
 */
public class ImageLoader {

    /**
     * One RequestOptions per placeholder resource id, filled lazily by getCachedOptions and never
     * cleared in this class, so every loadWithCache call with the same id reuses the same options
     * object.
     */
    private static final SparseArray<RequestOptions> optionsCache = new SparseArray<>();

    /**
     * Returns quietly when the view or its context is missing; otherwise the view's own context is
     * handed to loadWithCache, where it is only checked for a dead Activity while the request
     * itself runs on the application context.
     */
    public static void loadWithContext(ImageView imageView,String imgUrl,@DrawableRes int defaultRes) {
        if(imageView==null||imageView.getContext()==null){
            return;
        }
        loadWithCache(imageView.getContext(),imageView,imgUrl,defaultRes);
    }

    /**
     * 加载圆角图片
     *
     * @param imageView     目标 ImageView
     * @param imgUrl        图片URL
     * @param defaultResRes 圆角半径（dp）
     */
    public static void loadRoundedCorners(ImageView imageView, String imgUrl, int defaultResRes) {
        // Has no null or context check. CenterCrop runs before RoundedCorners so the corners are
        // cut on the view-sized crop rather than the full source, and asBitmap decodes a GIF as a
        // still frame. DiskCacheStrategy.NONE keeps nothing on disk, so every call fetches and
        // decodes the source again. The int is a radius in dp that DensityUtils converts to
        // pixels.
        Glide.with(GlobalHolder.getContext())
                .asBitmap()
                .load(imgUrl)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCorners(DensityUtils.dpToPx(defaultResRes))
                        ))
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView); // 加载到 ImageView
    }

    /**
     * 加载带占位图的图片（跳过内存缓存）
     *
     * @param imageView    目标 ImageView
     * @param imgUrl       图片URL
     * @param defaultResId 默认占位图资源
     */
    public static void loadWithPlaceholder(ImageView imageView, String imgUrl, @DrawableRes int defaultResId) {
        // Skips the load when the view has no context or sits in an Activity that is finishing or
        // destroyed.
        if (imageView == null || imageView.getContext() == null || !isValidContext(imageView.getContext())) return;
        String finalImgUrl = imgUrl != null ? imgUrl : "";
        try {
            // skipMemoryCache(true) makes every bind decode again from the disk cache, which with
            // RESOURCE holds the decoded and transformed image rather than the raw download;
            // defaultResId shows while loading and again through error() when the load fails.
            Glide.with(GlobalHolder.getContext())
                    .load(finalImgUrl)
                    .apply(new RequestOptions()
                            .error(defaultResId)
                            .placeholder(defaultResId)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView); // 加载到 ImageView
        } catch (RuntimeException e) {
            e.printStackTrace();
            // The retry carries only a disk cache setting, with no placeholder or error image, and
            // is given imgUrl as the caller passed it.
            loadFallback( imageView, imgUrl );
        }
    }

    /**
     * 加载 RGB565 本地图片
     *
     * @param imageView   目标 ImageView
     * @param resourceId  图片资源 ID（如 R.drawable.xxx）
     */
    public static void loadResourceRgb565(ImageView imageView, @DrawableRes int resourceId) {
        if (imageView == null || imageView.getContext() == null || !isValidContext(imageView.getContext())) return;

        // Glide.with(imageView) ties the request to the lifecycle of the view's Fragment or
        // Activity. PREFER_RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, so a
        // 1000x1000 image takes about 2 MB instead of 4 MB; Glide may still fall back to ARGB_8888
        // when the source needs transparency.
        Glide.with(imageView)
                .load(resourceId) // 直接传入资源ID
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565) // 使用 RGB565
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView); // 加载到 ImageView
    }

    /**
     * 加载带默认占位图的圆角图片
     *
     * @param imageView 目标 ImageView
     * @param imgUrl    图片URL
     * @param defaultRes 圆角半径（dp）
     */
    public static void loadWithDefaultPlaceholder(ImageView imageView, String imgUrl, int defaultRes) {
        // Uses ic_placeholder_bg both as placeholder and as error image; the int argument is the
        // corner radius in dp, passed on unchanged.
        loadWithCorners(imageView, imgUrl, R.drawable.ic_placeholder_bg, defaultRes);
    }

    /**
     * 加载带圆角的图片（默认使用 ALL 圆角类型）
     *
     * @param imageView 目标 ImageView
     * @param imgUrl     图片URL
     * @param placeholderRes 占位图资源
     * @param radiusDp      圆角半径（dp）
     */
    public static void loadWithCorners(ImageView imageView, String imgUrl, int placeholderRes, int radiusDp) {
        // CornerType.ALL rounds all four corners; call loadWithCornerType directly to round only
        // some.
        loadWithCornerType(imageView, imgUrl, placeholderRes, radiusDp, RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * 加载带圆角的图片（可指定圆角类型）
     *
     * @param imageView 目标 ImageView
     * @param imgUrl    图片URL
     * @param placeholderRes 占位图资源
     * @param radiusDp      圆角半径（dp）
     * @param cornerType 圆角类型
     */
    public static void loadWithCornerType(
            ImageView imageView,
            String imgUrl,
            int placeholderRes,
            int radiusDp,
            RoundedCornersTransformation.CornerType cornerType
    ) {
        // Nothing is loaded for a finishing or destroyed Activity context.
        if (imageView.getContext() == null || !isValidContext(imageView.getContext())) return;

        String finalImgUrl = imgUrl != null ? imgUrl : "";
        // The same CenterCrop plus RoundedCornersTransformation is set twice: through
        // optionalTransform for GifDrawable, so animated frames are cropped and rounded too, and
        // through bitmapTransform for still images. The second constructor argument is the margin,
        // here 0. DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result
        // on disk.
        Glide.with(GlobalHolder.getContext())
                .load(finalImgUrl)
                .apply(new RequestOptions()

                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .optionalTransform(GifDrawable.class,
                                new GifDrawableTransformation(new MultiTransformation<>(
                                        new CenterCrop(),
                                        new RoundedCornersTransformation(
                                                DensityUtils.dpToPx(radiusDp),
                                                0,
                                                cornerType
                                        )
                                ))

                        )
                        .apply( RequestOptions.bitmapTransform(new MultiTransformation<>(
                                new CenterCrop(), new RoundedCornersTransformation(DensityUtils.dpToPx(
                                radiusDp), 0, cornerType))))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                )
                .into(imageView);
    }

    /**
     * 带错误占位图的基础图片加载方法
     *
     * @param imgView     目标ImageView
     * @param imgUrl      图片URL
     * @param defaultRes  占位图资源ID
     */
    public static void loadWithErrorPlaceholder(ImageView imgView, String imgUrl, int defaultRes) {
        // Same shape as loadWithPlaceholder but leaves the memory cache on and has no exception
        // fallback.
        if (imgView.getContext() == null || !isValidContext(imgView.getContext())) return;
        String finalImgUrl = imgUrl != null ? imgUrl : "";
        Glide.with(GlobalHolder.getContext())
                .load(finalImgUrl)
                .apply(new RequestOptions()
                        .error(defaultRes)
                        .placeholder(defaultRes)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imgView);
    }


    /**
     * 检查上下文是否有效（避免 Activity 死亡导致崩溃）
     *
     * @param context 上下文
     * @return 是否有效
     */
    public static boolean isValidContext(Context context) {
        // A null context counts as invalid.
        if (context == null) return false;
        // Only a context that is itself an Activity is checked; an Application, a Service or a
        // wrapper around an Activity falls through to true.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isActivityDestroyed(activity);
        }
        return true;
    }

    /**
     * 截屏方法：捕获 View 的内容并返回一个 Bitmap
     *
     * @param view 要截屏的 View
     * @param width 捕获的 Bitmap 宽度（不大于 0 时使用 View 的宽度）
     * @param height 捕获的 Bitmap 高度（不大于 0 时使用 View 的高度）
     * @return 返回一个包含 View 内容的 Bitmap
     */
    public static Bitmap captureViewBitmap(View view, int width, int height) {
        // 判断宽和高是否有效，如果无效，则使用 View 的实际宽高
        if (width <= 0 || height <= 0) {
            // If either size is missing, both are replaced, so width 300 with height 0 becomes the
            // view's laid-out width and height.
            width = view.getWidth();
            height = view.getHeight();
        }

        // 如果宽和高仍然无效，使用测量宽高
        if (width <= 0 || height <= 0) {
            // A view that was measured but never laid out still reports 0 from getWidth, so the
            // measured size is the next choice.
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }

        // 设置 View 的宽高
        view.layout(0, 0, width, height);

        // 通过绘制缓存获取 View 的内容
        view.destroyDrawingCache();
        // Destroying first forces the cache to be rebuilt from the current content rather than
        // reusing an earlier render.
        view.buildDrawingCache();
        // The returned bitmap is a separate copy of the view's drawing cache.
        Bitmap cache = view.getDrawingCache();
        // The drawing cache can be null, for example when the size is 0, and the method then
        // returns null.
        return cache == null ? null : Bitmap.createBitmap(cache);
    }

    /**
     * 生成二维码图片
     * @param text      需要生成二维码的文字、网址等
     * @param width     二维码图片的宽度(像素)
     * @param height    二维码图片的高度(像素)
     * @return 二维码
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        // Only WriterException from the encoder is caught; errors from Bitmap.createBitmap still
        // propagate.
        try {
            // Null or empty text yields null instead of a QR code.
            if (TextUtils.isEmpty(text) || text.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint lets the encoder carry text outside Latin-1.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符编码
            // The encoder scales the code to the requested size including its white quiet zone;
            // cropMatrix then cuts the matrix down to the dark modules, so the bitmap is usually
            // smaller than asked, e.g. a 400x400 request whose dark area spans 340x340 returns
            // 340x340.
            BitMatrix matroix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst);
            matroix = cropMatrix(matroix); // 剪除周围的白色部分
            int w = matroix.getWidth();
            int h = matroix.getHeight();
            int[] pixel = new int[w * h]; // 通过像素数组生成bitmap
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matroix.get(x, y)) {
                        // Set modules become opaque black and clear ones opaque white, so no alpha
                        // is needed.
                        pixel[y * w + x] = 0xff000000;
                    } else {
                        pixel[y * w + x] = 0xffffffff;
                    }
                }
            }

            // The array is row-major with stride w, which matches the y * w + x indexing above;
            // RGB_565 suffices because only opaque black and white are stored.
            return Bitmap.createBitmap(pixel, 0, w, w, h, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 剪裁二维码四周空白
     */
    private static BitMatrix cropMatrix(BitMatrix matrix) {
        // rec holds left, top, width and height of the set bits. The copy keeps exactly that
        // rectangle, so rec {10, 10, 100, 100} gives a 100x100 matrix that reads source columns 10
        // to 109.
        int[] rec = matrix.getEnclosingRectangle();
        // Width and height of the new matrix come straight from the enclosing rectangle, so the
        // result is exactly as large as the dark area.
        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix cropedMatrix = new BitMatrix(resWidth, resHeight);
        cropedMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Adding rec[0] and rec[1] maps each cropped coordinate back to its place in the
                // source matrix.
                if (matrix.get(i + rec[0], j + rec[1])) {
                    cropedMatrix.set(i, j);
                }
            }
        }
        return cropedMatrix;
    }

    /**
     * 获取缓存的 Glide 配置选项（避免重复创建）
     *
     * @param defaultResId 默认占位图资源 ID
     * @return Glide 配置选项
     */
    private static RequestOptions getCachedOptions(int defaultResId) {
        // Keyed by resource id, so each distinct placeholder gets one options object for the life
        // of the process.
        RequestOptions options = optionsCache.get(defaultResId);
        if (options == null) {
            options = new RequestOptions()
                    .error(defaultResId)
                    .placeholder(defaultResId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Stored on first use; later calls with the same id return this same instance.
            optionsCache.put(defaultResId, options); // 缓存配置
        }
        return options;
    }

    /**
     * 加载带缓存的图片
     *
     * @param context      上下文（需支持图片加载）
     * @param imageView    目标 ImageView
     * @param imgUrl       图片 URL
     * @param defaultResId 默认占位图资源 ID
     */
    public static void loadWithCache(Context context, ImageView imageView, String imgUrl, int defaultResId) {
        // The context is used only for this check; the request runs on the application context, so
        // it is not cancelled when the Activity stops.
        if (!isValidContext(context)) return;
        String finalImgUrl = imgUrl != null ? imgUrl : "";
        try {
            Glide.with(GlobalHolder.getContext())
                    .load(finalImgUrl)
                    .apply(getCachedOptions(defaultResId)) // 使用缓存配置
                    .into(imageView); // 加载到 ImageView
        } catch (RuntimeException e) {
            e.printStackTrace();
            // The fallback gets the already non-null URL but no placeholder or error image.
            loadFallback( imageView, finalImgUrl );
        }
    }

    /**
     * 失败时的回退处理
     *
     *
     * @param imgUrl       图片 URL
     */
    private static void loadFallback(ImageView imageView, String imgUrl) {
        // Any RuntimeException from Glide is printed and dropped, so a failed fallback leaves the
        // view as it was.
        try {
            Glide.with(GlobalHolder.getContext())
                    .load(imgUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no dead-Activity check; the request uses the view's context and any Throwable is printed
     * and swallowed.
     */
    public static void loadThumbnail(ImageView iv, String imgSrc,
                                     @DrawableRes int errorResId){
        if(iv==null||iv.getContext()==null){
            return;
        }
        try {
            // override decodes to a fixed box of ScreenAdapter.widthPx(64) on each side regardless
            // of the view's size, which keeps the thumbnail's memory small; errorResId doubles as
            // placeholder.
            Glide.with(iv.getContext()).load(imgSrc).apply(new
                    RequestOptions()

                    .error(errorResId)
                    .placeholder(errorResId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            )
                    .override(ScreenAdapter.widthPx(64), ScreenAdapter.widthPx(64))
                    .into(iv)
            ;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 检查 Activity 是否已销毁
     *
     * @param activity 目标 Activity
     * @return 是否已销毁
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // A null Activity counts as destroyed, and so does one that is only finishing, so loads
        // are skipped as soon as finish() has been called.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // 1. 创建一个可复用的Request构建方法
    private static RequestBuilder<Drawable> createRoundedDrawableRequest(
            @DrawableRes int resId, float radius) {
        // Builds the fallback request loadBlurred hands to error(): the error resource with
        // CenterCrop and rounded corners but no blur, and dontAnimate so it appears without a
        // cross-fade.
        return Glide.with(GlobalHolder.getContext())
                .load(resId)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtils.dpToPx(radius), 0)
                        ))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
    }

    /**
     * Either bitmap being null returns the other as is, without a new bitmap, and both null
     * returns null.
     */
    public static Bitmap mergeBitmaps(Bitmap topBitmap, Bitmap bottomBitmap, int width, int height) {
        if (topBitmap == null) return bottomBitmap;
        if (bottomBitmap == null) return topBitmap;
        // 创建指定尺寸的图像
        Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(combinedBitmap);
        canvas.drawBitmap(topBitmap, 0, 0, null); // 首先在Canvas上绘制topBitmap
        // The bottom bitmap's lower edge is aligned with the canvas's; with height 1000 and a
        // 300-pixel-tall bottom bitmap it is drawn at y 700, over any part of the top bitmap below
        // that line.
        int top = height - bottomBitmap.getHeight();
        canvas.drawBitmap(bottomBitmap, 0, top, null); // 然后在底部绘制bottomBitmap
        return combinedBitmap;
    }

    public static void clearImage(ImageView imageview) {
        if (imageview != null) {
            try {
                // Clearing cancels any pending request on the view and releases its resource;
                // every Throwable is swallowed.
                Glide.with(GlobalHolder.getContext()).clear(imageview);

            } catch (Throwable t) {
            }
        }

    }

    public static  void loadBlurredDefault(ImageView v, String url,  int errResId){
        // A radius of 0 selects the blur-only branch in loadBlurred, with no rounded corners.
        loadBlurred(  v,  url,   errResId, 0);
    }

    public static void loadBlurred(ImageView v, String url,
                                   @DrawableRes int errResId, int radiusDp) {
        // Nothing is loaded for a finishing or destroyed Activity context.
        if (v.getContext() == null || !isValidContext(v.getContext())) return;

        String finalUrl = url != null ? url : "";
        // 2. 创建模糊变换流程
        MultiTransformation<Bitmap> blurTransform;
        // Blur strength is fixed at 40; the order crop, blur, round keeps the rounded edge sharp
        // because the corners are cut after blurring.
        if (radiusDp > 0) {
            blurTransform = new MultiTransformation<>(
                    new CenterCrop(),
                    new BlurTransformation( 40),
                    new RoundedCornersTransformation( DensityUtils.dpToPx(radiusDp), 0)
            );
        } else {
            // With radiusDp 0 or below, only crop and blur are applied.
            blurTransform = new MultiTransformation<>(
                    new CenterCrop(),
                    new BlurTransformation(40)
            );
        }

        // 3. 加载图片
        Glide.with(GlobalHolder.getContext())
                .load(finalUrl)

                .apply(new RequestOptions()

                        .placeholder( errResId )

                        .error(errResId)

                        .optionalTransform(GifDrawable.class, new GifDrawableTransformation(blurTransform))
                        .apply(RequestOptions.bitmapTransform(blurTransform))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))

                .error(createRoundedDrawableRequest(errResId, radiusDp))

                .into(v);
    }

    /**
     * Has no context check; DiskCacheStrategy.NONE decodes the resource again on every call, and
     * the rounding is applied to GIF frames and still images alike.
     */
    public  static void loadRoundedResource(ImageView imageView, int resId, int radius) {
        Glide.with(GlobalHolder.getContext())
                .load(resId)
                .apply(new RequestOptions()
                        .optionalTransform(GifDrawable.class, new GifDrawableTransformation(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtils.dpToPx
                                        (radius), 0)
                        )))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                new CenterCrop(), new RoundedCornersTransformation(DensityUtils.dpToPx (radius), 0))))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(imageView);
    }

    public static void loadResourceConditional(ImageView imageView, int resId, boolean circle) {
        // Nothing is loaded for a finishing or destroyed Activity context.
        if (imageView.getContext() == null || !isValidContext(imageView.getContext())) return;

        // The circle branch shows the same resource as placeholder and error while it is cropped
        // into a circle.
        if(circle){
            Glide.with(GlobalHolder.getContext())
                    .load(resId)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .error(resId)
                            .placeholder(resId)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);
        }else{
            // Without a circle, only CenterCrop is applied, for both GIF frames and still images.
            Glide.with(GlobalHolder.getContext())
                    .load(resId)
                    .apply(new RequestOptions()
                            .optionalTransform(GifDrawable.class, new GifDrawableTransformation(new MultiTransformation<>(
                                    new CenterCrop()
                            )))
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                    new CenterCrop()
                            )))
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);
        }
    }




    public static void loadWithFallback(Context context, ImageView imageView, String imgUrl, int defaultRes) {
        if(!isValidContext(context)) return;
        // The parameter itself is replaced, so the loadWithCache call below also receives the
        // empty string.
        if (imgUrl == null) {
            imgUrl = "";
        }
        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .error(defaultRes)
                        .placeholder(defaultRes)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
        loadWithCache(context,imageView,imgUrl,defaultRes);
    }

    public static void loadCircle(ImageView iv, String url) {
        // Uses the circle placeholder resource as both placeholder and error image.
        loadCircleWithPlaceholder(iv, url, R.drawable.ic_placeholder_circle_bg);
    }

    public static void loadCircleWithPlaceholder(ImageView iv, String url, int placeholderResId) {
        // Nothing is loaded when the view or its context is missing or the context is a dead
        // Activity.
        if (iv == null || iv.getContext() == null || !isValidContext(iv.getContext())) return;

        String safeUrl = (url != null) ? url : "";

        // 安全获取 Drawable
        android.graphics.drawable.Drawable drawable = null;
        try {
            // A failure to resolve the placeholder is printed and ignored, so the image still
            // loads, just with no placeholder or error image.
            drawable =  ThemedResources.getDrawable(iv.getContext(), placeholderResId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 构建 RequestOptions
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // 如果 drawable 有效，才设置 error 和 placeholder
        if (drawable != null) {
            options = options
                    .error(drawable)
                    .placeholder(drawable);
        }

        // Tied to the view's lifecycle, unlike the application-context loaders above.
        Glide.with(iv)
                .load(safeUrl)
                .apply(options)
                .into(iv);
    }

    // 使用应用级Context加载
    public static void loadCircleWithAppContext(ImageView imageView, String imgUrl) {
        // Skips isValidContext, since the request runs on the application context and so does not
        // depend on any Activity still being alive.
        if (imageView == null) return;
        Context appContext = GlobalHolder.getContext();
        if (appContext == null) return;

        String finalImgUrl = imgUrl != null ? imgUrl : "";

        android.graphics.drawable.Drawable drawable = null;
        try {
            // The placeholder is resolved against the application context rather than the view's.
            drawable = ThemedResources.getDrawable(appContext, R.drawable.ic_placeholder_circle_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (drawable != null) {
            options = options
                    .error(drawable)
                    .placeholder(drawable);
        }

        Glide.with(appContext)
                .load(finalImgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Has no null or context check; any Throwable Glide raises, such as for a destroyed Activity,
     * is printed and swallowed.
     */
    public static void loadArgb8888( Context context, ImageView imageView, String url, int dpSize,
                                               @DrawableRes int placeholderResId) {
        try {
            // Corner radius comes from ScreenAdapter.widthPx(dpSize); GifOptions.DECODE_FORMAT
            // asks for ARGB_8888 GIF frames, and AUTOMATIC lets Glide choose per source what to
            // keep on disk.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(
                                    ScreenAdapter.widthPx(dpSize))
                            )
                            .error(placeholderResId)
                            .placeholder(placeholderResId)

                            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(imageView)
            ;
        }catch (Throwable e){
            e.printStackTrace();
        }

    }



    public static void loadDefault(Context context, ImageView imageView, String imgUrl) {
        // Same as loadWithCache with ic_placeholder_bg as placeholder and error image.
        loadWithCache( context,  imageView,  imgUrl, R.drawable.ic_placeholder_bg);
    }

    public static void loadDiskCached(Context context, ImageView imageView, String imgUrl,boolean b) {
        if(!isValidContext(context)) return;
        String finalImgUrl = imgUrl != null ? imgUrl : "";
        // Loads with a disk cache setting only, so nothing is shown while loading or on failure.
        Glide.with(GlobalHolder.getContext())
                .load(finalImgUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(imageView);
    }

    public static void loadDefaultPlaceholder(ImageView imageView, String imgUrl) {
        // Uses the view's own context for the dead-Activity check.
        loadWithCache(imageView.getContext(),imageView,imgUrl, R.drawable.ic_placeholder_bg);
    }

    public static void loadRgb565(ImageView imageView, int resourceId) {
        if (imageView == null || imageView.getContext() == null || !isValidContext(imageView.getContext())) return;
        // Like loadResourceRgb565 but with the memory cache left on.
        Glide.with( imageView )
                .load(resourceId)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(imageView);
    }

    public static void load(ImageView imageView, String imgUrl) {
        // Every load and loadImage overload ends in loadWithCache, directly or through
        // loadDefaultPlaceholder, loadWithContext or loadDefault, so they share its cached options
        // and application-context request.
        loadDefaultPlaceholder(imageView, imgUrl);
    }

    public static void load(ImageView imageView, String imgUrl, @DrawableRes int defaultRes) {
        loadWithContext(imageView, imgUrl, defaultRes);
    }

    public static void load(Context context, ImageView imageView, String imgUrl) {
        loadDefault(context, imageView, imgUrl);
    }

    public static void load(Context context, ImageView imageView, String imgUrl, @DrawableRes int defaultRes) {
        loadWithCache(context, imageView, imgUrl, defaultRes);
    }

    public static void loadImage(ImageView imageView, String imgUrl) {
        loadDefaultPlaceholder(imageView, imgUrl);
    }

    public static void loadImage(ImageView imageView, String imgUrl, @DrawableRes int defaultRes) {
        loadWithContext(imageView, imgUrl, defaultRes);
    }

    public static void loadImage(Context context, ImageView imageView, String imgUrl) {
        loadDefault(context, imageView, imgUrl);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String imgUrl, @DrawableRes int defaultResId) {
        loadWithPlaceholder(imageView, imgUrl, defaultResId);
    }

    public static void loadCircle(ImageView iv, String url, @DrawableRes int placeholderResId) {
        loadCircleWithPlaceholder(iv, url, placeholderResId);
    }

    // Avatars are round, with the circle placeholder.
    public static void loadAvatar(ImageView iv, String url) {
        loadCircle(iv, url);
    }

    public static void display(ImageView iv, String url) {
        // Same as loadCircle: a circle crop with the circle placeholder.
        loadCircle(iv, url);
    }
}

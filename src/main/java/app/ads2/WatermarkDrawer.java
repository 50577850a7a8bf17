/*
 * Stamps a title label onto a bitmap and returns the stamped result without suspending. The title
 * comes from the UI config held by ImageProcessor, with a fixed fallback. It is measured with a
 * styled text paint, and a rounded box sized to it is centred horizontally near the bottom edge.
 * Drawing goes into a mutable ARGB_8888 copy, so the input bitmap is left unchanged.
 */
package app.ads2;

import app.fonts.TypefaceUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.config3.UiConfig;
import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;

public final class WatermarkDrawer extends SuspendLambda implements Function2 {
	public final Context context;
	public final Bitmap bitmap;
	public WatermarkDrawer(Context context,Bitmap bitmap,Continuation cont) {
		this.context = context;
		this.bitmap = bitmap;
		super(2,cont);
	}
	@Override
	public final Continuation create(Object obj,Continuation cont) {
		return new WatermarkDrawer(this.context,this.bitmap,cont);
	}

	@Override
	public final Object invoke(Object receiver,Object completion) {
		CoroutineScope coroutineScope = (CoroutineScope)receiver;
		return ((WatermarkDrawer)this.create(coroutineScope,(Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		ImageProcessor imageProcessor = ImageProcessor.INSTANCE;
		UiConfig uiConfig = (UiConfig)ImageProcessor.lazyDispatcher.getValue();
		// A missing config and a null title both lead to the same default text.
		String watermarkTitle = uiConfig != null ? uiConfig.watermarkTitle : null;
		if (watermarkTitle == null) {
			watermarkTitle = "Fitting";
		}
		Rect rect = new Rect();
		Context context = this.context;
		Resources resources = context.getResources();
		float xRadius = resources.getDimension(2131165427);
		RectF rectF = new RectF();
		Bitmap bitmap = this.bitmap;
		// This rectangle spans the whole bitmap; only its right and bottom edges are used below,
		// for centring and for the bottom inset.
		rectF.set(0.0f,0.0f,((float)bitmap.getWidth()),((float)bitmap.getHeight()));
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		int color = context.getColor(2131100819);
		paint.setColor(color);
		Paint paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.measureText(watermarkTitle);
		paint2.setStyle(Paint.Style.FILL);
		color = context.getColor(2131100846);
		paint2.setColor(color);
		Resources resources2 = context.getResources();
		float textSize = resources2.getDimension(2131165220);
		paint2.setTextSize(textSize);
		Typeface typeface = TypefaceUtils.getFont(2131296304,context);
		paint2.setTypeface(typeface);
		// Fills rect with the title's pixel bounds, so the text size and typeface must be set
		// before this call for the box to fit the drawn text.
		paint2.getTextBounds(watermarkTitle,0,watermarkTitle.length(),rect);
		// height of a capital letter, used to centre the text vertically
		Rect glyphBounds = new Rect();
		paint2.getTextBounds("F",0,1,glyphBounds);
		int height = glyphBounds.height();
		// Horizontal padding is 4% of the bitmap width on each side, so a 1000 px wide bitmap
		// gives a margin of 40.
		float margin = bitmap.getWidth() * 0.08f * 0.5f;
		Resources resources4 = context.getResources();
		int dimensionPixelSize = resources4.getDimensionPixelSize(2131165860);
		RectF rectF2 = new RectF();
		// The box spans half the title width plus the margin on each side of the centre line; a
		// 200 px title on a 1000 px bitmap gives 360 to 640.
		float left = rectF.right / 2 - rect.width() / 2f - margin;
		float top = rectF.bottom - rect.height();
		float bottomPadding = (float)dimensionPixelSize;
		float verticalPadding = 0.8f * margin * 2;
		// The box is the text height plus 1.6 times the margin tall and sits above the bottom
		// inset; with a margin of 40 that adds 64 px.
		float boxTop = top - bottomPadding - verticalPadding;
		float right = rectF.right / 2 + rect.width() / 2f + margin;
		float bottom = rectF.bottom - bottomPadding;
		rectF2.set(left,boxTop,right,bottom);
		// Canvas can draw only into a mutable bitmap, so a mutable copy is taken and the original
		// is never drawn on.
		Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888,true);
		Canvas canvas = new Canvas(bitmap2);
		canvas.drawRoundRect(rectF2,xRadius,xRadius,paint);
		// The text starts half the title width left of the box centre, and its baseline sits half
		// a capital-letter height below the centre, which centres the capitals vertically.
		canvas.drawText(watermarkTitle,rectF2.centerX() - (rect.width() / 2.0f),height / 2.0f + rectF2.centerY(),paint2);
		return  bitmap2;
	}
}

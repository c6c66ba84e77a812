package jp.vellabex.bunnage.basecode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * View that draws one of two bitmaps depending on the touched state, placed by margins in a
 * RelativeLayout parent.
 */
public class ButtonView2Status extends View implements View.OnTouchListener {

	/**
	 * told when a touch is released inside the button
	 */
	public interface CustomButtonTouch {
		void onCustomTouch(View v, MotionEvent event);
	}

	protected CustomButtonTouch mTouchCallBack;

	protected Context mContext;
	/**
	 * rectangle
	 */
	protected Rect rect;

	/**
	 * bitmap image drawn when not touched
	 */
	protected Bitmap image;

	/**
	 * bitmap image drawn when touched
	 */
	protected Bitmap touchedImage;

	protected boolean touched;

	/**
	 * flag to stop drawing
	 */
	public boolean stopDraw = false;

	private float x, y, height, width;

	private RelativeLayout.LayoutParams lp = null;

	/**
	 * creates the button at the given position with the given size
	 */
	public ButtonView2Status(Context pContext, float pLeftButton, float pTop,
			float pHeight, float pWidth, Bitmap pImage, Bitmap pTouchedImage) {
		super(pContext);

		x = pLeftButton;
		y = pTop;
		height = pHeight;
		width = pWidth;

		touched = false;
		stopDraw = false;
		image = pImage;
		touchedImage = pTouchedImage;
		mContext = pContext;// set context
		resetLayout();
		setOnTouchListener(this);
	}

	public void setTouchCallBack(CustomButtonTouch callBack) {
		mTouchCallBack = callBack;
	}

	/**
	 * pressed shows the second bitmap; a release inside the button calls the callback
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			touched = true;
			break;
		case MotionEvent.ACTION_MOVE:
			touched = rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			touched = false;
			if (rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())
					&& mTouchCallBack != null) {
				mTouchCallBack.onCustomTouch(v, event);
			}
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!stopDraw) {
			// draw bitmap for the current state
			if (touched) {
				// Bitmaps are drawn unscaled at the view's origin; any part beyond width x height
				// is clipped.
				canvas.drawBitmap(touchedImage, 0, 0, null);
			} else {
				canvas.drawBitmap(image, 0, 0, null);
			}
		}
	}

	public boolean getTouched() {
		return touched;
	}

	/**
	 * sets the touched state and redraws
	 * 
	 * @param pFlag
	 */
	public void setTouched(boolean pFlag) {
		touched = pFlag;
		invalidate();
	}

	/**
	 * returns whether (x, y) lies inside this view on a non-transparent pixel
	 * of the image.
	 */
	public boolean isOnSize(float pX, float pY) {
		boolean ans = false;
		// x and y are the layout margins, so pX/pY are in parent coordinates. The left edge is
		// inclusive, the top, right and bottom edges exclusive.
		if (pX >= x && pX < (x + width) && pY > y && pY < (y + height)) {
			pX = pX - x;
			pY = pY - y;
			// Hit testing always uses the untouched image, whatever the current state.
			int colorCode = image.getPixel((int) pX, (int) pY);

			// Only a pixel whose ARGB value is exactly 0 counts as a miss.
			if (colorCode != 0) {
				ans = true;
			}
		}
		return ans;
	}

	/**
	 * call this method to set position and size of button
	 */
	private void resetLayout() {

		// Called from the constructor before the view has a parent, so no params are set yet and
		// new ones are created. Existing params must be RelativeLayout ones or the cast throws.
		lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if (lp == null) {
			// Float values are truncated: a width of 99.9 gives 99.
			lp = new RelativeLayout.LayoutParams((int) width, (int) height);
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
		} else {
			lp.leftMargin = (int) x;
			lp.topMargin = (int) y;
			lp.height = (int) height;
			lp.width = (int) width;
		}
		setLayoutParams(lp);
	}

}

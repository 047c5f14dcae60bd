/*
 * Wraps an activity's content in a transparent layout that sees every touch before the normal
 * views do. Events are grouped into sequences: each down starts a new sequence id, and each
 * pointer collects timed points with coordinates, pressure and rounded tool size. When an up or
 * cancel event arrives, the whole sequence is turned into one string, removed and sent through
 * TouchReporter. Events always continue to the wrapped views.
 */
package com.sylelix.innosdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sylelix.innosdk.bean.PointerTrack;
import com.sylelix.innosdk.bean.TouchPoint;
import com.sylelix.innosdk.config.Config;
import com.sylelix.innosdk.report.TouchReporter;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class TouchListenerView extends RelativeLayout {

	/**
	 * Maps sequence id to pointer id to track. Insertion order keeps the pointers in order of
	 * first appearance for flushSequence.
	 */
	private LinkedHashMap<String,LinkedHashMap<Integer, PointerTrack>> pointerMap = new LinkedHashMap<>();
	private String sequenceId;

    public TouchListenerView(Context context) {
		super(context);
	}

    /**
     * 设置监听
     * @param activity
     */
    @SuppressWarnings("deprecation")
	public void setTouchListener(Activity activity){
    	//在Activity  Window的最顶端添加一个RelativeLayout  DecorView  LinearLayout->Title+ContentView

    	ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
    	if(rootView.getChildAt(0) instanceof ViewGroup){
	    	ViewGroup layout = (ViewGroup) rootView.getChildAt(0);

	    	// Stops a second call from wrapping the content twice.
	    	if(layout instanceof TouchListenerView)
	    		return;

	    	//获取当前的主题背景
	    	TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
	    	int background = typedArray.getResourceId(0,0);
	    	typedArray.recycle();

	    	// The moved content takes the theme's window background, since this layout itself
	    	// draws none.
	    	layout.setBackgroundResource(background);

	    	//把当前的界面 复用到TouchListenerView上 此时TouchListenerView的背景 就是主题的背景
	    	rootView.removeView(layout);
	    	this.addView(layout);

	    	//回到页面上  TouchListenerView复用了原来的 RootView  因为TouchListenerView是透明的 所以上面显现的是原来的原来的View 此时手动点击屏幕事件 就会被TouchListenerView拦截
	    	rootView.addView(this);
    	}

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Recording happens only when the report mode is not 3 and touch upload is on. Dispatch is
    	// unchanged either way.
    	if (Config.getInstance().getReport() != 3 && Config.getInstance().isUpTouch()) {
			int action = ev.getAction();
			TraceUtil.log((Object) (ev.getAction() + "===" + ev.getX() + "===" + ev.getY() + "===" + ev.getTouchMajor() + "===" + System.currentTimeMillis()));
			int pointerCount = ev.getPointerCount();

			for (int i = 0; i < pointerCount; i++) {
				// Also starts a sequence when none is open, for example after a flush removed the
				// last one.
				if (action == MotionEvent.ACTION_DOWN || pointerMap.get(sequenceId) == null) {
					sequenceId = TraceUtil.generateId();
					pointerMap.put(sequenceId, new LinkedHashMap<>());
				}
				if (pointerMap.get(sequenceId).get(ev.getPointerId(i)) == null) {
					PointerTrack tracepoint = new PointerTrack(sequenceId, ev.getPointerId(i), System.currentTimeMillis());
					pointerMap.get(sequenceId).put(ev.getPointerId(i), tracepoint);
				}

				BigDecimal bg_top = new BigDecimal(ev.getToolMajor(i));
				// Rounds half-up to two decimals, so a tool size of 0.125 becomes 0.13.
				double factor_touch = bg_top.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

				TouchPoint point = new TouchPoint(action, (int) ev.getX(i), (int) ev.getY(i),
						ev.getPressure(i), factor_touch, System.currentTimeMillis());

				pointerMap.get(sequenceId).get(ev.getPointerId(i)).getPoints().add(point);

				// Flushes once per event, after the last pointer's point has been added.
				if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && i == pointerCount - 1)
					flushSequence(sequenceId);
			}
			return super.dispatchTouchEvent(ev);
		}
        return super.dispatchTouchEvent(ev);
    }

	private void flushSequence(String sequenceId) {
		StringBuffer buffer = new StringBuffer();
		LinkedHashMap<Integer, PointerTrack> track = pointerMap.get(sequenceId);

		buffer.append("[");
		int index = 0;
		for(PointerTrack point : track.values()){
			buffer.append(point.toTraceString());
			// Separates tracks with "|", so two pointers yield "[a|b]" and a single one yields
			// "[a]".
			if(index != track.size() - 1)
				buffer.append("|");
			index++;
		}
		buffer.append("]");
		// Removed before reporting, so the next event opens a new sequence.
		pointerMap.remove(sequenceId);
		TouchReporter.report(buffer.toString());
	}
   
}

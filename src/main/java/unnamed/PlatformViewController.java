package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import school.zendegi.MainActivity;

/**
 * Two roles under one name. Built from a View, it is the keyboard controller of that view, handed
 * to the system UI controllers. Built from the activity, it is the delegate of the platform views
 * channel: it makes the native views that the other side asks for, shows them in the activity's
 * content and keeps each in the activity's platformViews under its viewId. Calls about an unknown
 * view throw IllegalStateException.
 */
public final class PlatformViewController {
    public final View view;
    public final MainActivity activity;
    public final PlatformViewState state;
    public final HashMap<Integer, TextInputPlatformView> views = new HashMap<>();

    public PlatformViewController(View view) {
        this.view = view;
        this.activity = null;
        this.state = null;
    }

    public PlatformViewController(MainActivity activity, PlatformViewState state) {
        this.view = null;
        this.activity = activity;
        this.state = state;
    }

    /**
     * Only the "NativeEditText" view type is known. Its params are JSON text in UTF-8.
     */
    public void create(ViewCreateParams params) {
        if (!"NativeEditText".equals(params.viewType)) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + params.viewType);
        }
        if (this.views.containsKey(params.viewId)) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + params.viewId);
        }
        HashMap creationParams = null;
        if (params.params != null) {
            try {
                creationParams = PluginHandler.toMap(new JSONObject(StandardCharsets.UTF_8.decode(params.params).toString()));
            } catch (JSONException e) {
                throw new IllegalStateException("Creation params are not a JSON object", e);
            }
        }
        TextInputPlatformView platformView = new TextInputPlatformView(this.activity, params.viewId, creationParams);
        platformView.getView().setLayoutDirection(params.direction);
        this.views.put(params.viewId, platformView);
        this.activity.platformViews.put(platformView.viewId, platformView);
        ((ViewGroup) this.activity.findViewById(android.R.id.content)).addView(platformView.getView());
    }

    public void dispose(int viewId) {
        TextInputPlatformView platformView = this.views.remove(viewId);
        if (platformView == null) {
            throw new IllegalStateException("Trying to dispose a platform view with unknown id: " + viewId);
        }
        this.activity.platformViews.remove(platformView.viewId);
        ((ViewGroup) platformView.getView().getParent()).removeView(platformView.getView());
        platformView.dispose();
    }

    public void setDirection(int viewId, int direction) {
        find(viewId).setLayoutDirection(direction);
    }

    public void clearFocus(int viewId) {
        find(viewId).clearFocus();
    }

    /**
     * The other side claimed the gesture, so the view drops what it has seen of it.
     */
    public void rejectGesture(int viewId, long gestureId) {
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        find(viewId).dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Pointer properties come as [id, toolType] and pointer coords as [orientation, pressure,
     * size, toolMajor, toolMinor, touchMajor, touchMinor, x, y], one list per pointer.
     */
    public void touch(TouchEvent event) {
        View target = find(event.viewId);
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[event.pointerCount];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[event.pointerCount];
        for (int i = 0; i < event.pointerCount; i++) {
            List property = (List) ((List) event.pointerProperties).get(i);
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ((Number) property.get(0)).intValue();
            properties[i].toolType = ((Number) property.get(1)).intValue();
            List coord = (List) ((List) event.pointerCoords).get(i);
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].orientation = ((Number) coord.get(0)).floatValue();
            coords[i].pressure = ((Number) coord.get(1)).floatValue();
            coords[i].size = ((Number) coord.get(2)).floatValue();
            coords[i].toolMajor = ((Number) coord.get(3)).floatValue();
            coords[i].toolMinor = ((Number) coord.get(4)).floatValue();
            coords[i].touchMajor = ((Number) coord.get(5)).floatValue();
            coords[i].touchMinor = ((Number) coord.get(6)).floatValue();
            coords[i].x = ((Number) coord.get(7)).floatValue();
            coords[i].y = ((Number) coord.get(8)).floatValue();
        }
        MotionEvent motionEvent = MotionEvent.obtain(event.downTime.longValue(), event.eventTime.longValue(),
                event.action, event.pointerCount, properties, coords, event.metaState, event.buttonState,
                event.xPrecision, event.yPrecision, event.deviceId, event.edgeFlags, event.source, event.flags);
        target.dispatchTouchEvent(motionEvent);
        motionEvent.recycle();
    }

    private View find(int viewId) {
        TextInputPlatformView platformView = this.views.get(viewId);
        if (platformView == null) {
            throw new IllegalStateException("No platform view with id: " + viewId);
        }
        return platformView.getView();
    }
}

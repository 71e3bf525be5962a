/*
 * Every adapter change rebuilds the whole stack through the observer. onInterceptTouchEvent takes
 * the gesture from the cards once it moves past the touch slop. onTouchEvent drags the top card
 * and, on release, clicks it, flies it out or springs it back. flyOut animates the card away and
 * then asks the listener to remove item 0, whose change notice brings the rebuild; while flying is
 * set, touches and further flings are ignored.
 */
package com.bravirex.fireworks.mychat.common.SwipeCardView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards drawn from an Adapter: position 0 lies on top, the next ones peek out below it.
 * The top card follows the finger; let go past a quarter of the width it flies out to that side,
 * otherwise it springs back. A tap on it is an item click. After a card has flown out the listener
 * is asked to remove it from the adapter and is told the side it left by.
 */
public class SwipeFlingAdapterView extends FrameLayout {
    /**
     * At most three cards exist at a time; deeper items get no view until they move up.
     */
    private static final int MAX_VISIBLE = 3;
    private static final long FLY_MS = 200;

    private final int touchSlop;
    /**
     * 8 dp of vertical shift per level: at density 3 that is 24 px, so the third card sits 48 px
     * down.
     */
    private final float offsetStep;
    private Adapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshCards();
        }

        @Override
        public void onInvalidated() {
            refreshCards();
        }
    };
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    /**
     * When false, a drag moves nothing and flyOut, swipeLeft and swipeRight do nothing, but a tap
     * is still an item click.
     */
    private boolean needSwipe = true;
    private View topCard;
    private boolean flying;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        offsetStep = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The previous adapter is unregistered so that its changes no longer rebuild this view;
     * adapter must not be null.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        refreshCards();
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setFlingListener(onFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void swipeLeft() {
        flyOut(false);
    }

    public void swipeRight() {
        flyOut(true);
    }

    private void refreshCards() {
        // Removing all views also drops the old top card with its leftover translation and
        // rotation; every card is made afresh by getView, with no view to reuse.
        removeAllViews();
        topCard = null;
        flying = false;
        int count = adapter.getCount();
        int shown = Math.min(count, MAX_VISIBLE);
        // Added bottom first, so the card of position 0 is drawn last, on top.
        for (int i = shown - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY(i * offsetStep);
            card.setScaleX(1f - i * 0.04f);
            // Each level is 4% smaller: 0.96 for the second card, 0.92 for the third.
            card.setScaleY(1f - i * 0.04f);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (i == 0) {
                topCard = card;
            }
        }
        // Called on every rebuild while three or fewer items remain, including 0, so the same
        // count may be reported more than once.
        if (flingListener != null && count <= MAX_VISIBLE) {
            flingListener.onAdapterAboutToEmpty(count);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // The down goes on to the cards; its position is kept here because a card that takes
            // the down keeps it from onTouchEvent.
            return false;
        }
        // Returning true takes the gesture: the card gets a cancel, and onTouchEvent then starts
        // dragging from the down kept above.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && movedPastSlop(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null || flying) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && movedPastSlop(ev)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && needSwipe) {
                    float dx = ev.getX() - downX;
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(ev.getY() - downY);
                    // The tilt grows with the drag: half the width gives 7.5 degrees.
                    topCard.setRotation(15f * dx / width());
                    if (flingListener != null) {
                        // The first value reaches ±1 at the fling threshold. With width 1000, dx
                        // 125 gives 0.5 and dx 400 gives 1, while the second value, dx/width,
                        // stays unclamped at 0.4.
                        float progress = Math.max(-1f, Math.min(1f, dx / (width() / 4f)));
                        flingListener.onScroll(progress, dx / width());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // No move past the slop counts as a tap on the top card, reported with item 0.
                if (!dragging) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(ev, topCard, adapter.getItem(0));
                    }
                } else if (needSwipe && Math.abs(ev.getX() - downX) > width() / 4f) {
                    // Reached only past a quarter of the width, e.g. more than 250 px of 1000; the
                    // card flies toward the side the finger went.
                    flyOut(ev.getX() > downX);
                } else {
                    springBack();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                springBack();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean movedPastSlop(MotionEvent ev) {
        return Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
    }

    private float width() {
        // getWidth is 0 before layout; a floor of 1 keeps the divisions above finite.
        return Math.max(getWidth(), 1);
    }

    private void springBack() {
        if (topCard != null) {
            topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(FLY_MS).start();
        }
        if (flingListener != null) {
            flingListener.onScroll(0, 0);
        }
    }

    private void flyOut(final boolean right) {
        if (topCard == null || flying || !needSwipe) {
            return;
        }
        flying = true;
        // Item 0 is read now because the listener removes it before the exit call, after which
        // getItem(0) would give the next item.
        final Object item = adapter.getItem(0);
        float distance = width() + topCard.getWidth();
        topCard.animate()
                .translationX(right ? distance : -distance)
                .rotation(right ? 20 : -20)
                .setDuration(FLY_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        flying = false;
                        if (flingListener != null) {
                            // Removal comes first, and its adapter notice rebuilds the stack; the
                            // exit call then reports the item read before the animation.
                            flingListener.removeFirstObjectInAdapter();
                            if (right) {
                                flingListener.onRightCardExit(item);
                            } else {
                                flingListener.onLeftCardExit(item);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * removeFirstObjectInAdapter must remove item 0 and notify the adapter, since that notice is
     * what rebuilds the stack.
     */
    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float translatexprogressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View view, Object dataObject);
    }
}

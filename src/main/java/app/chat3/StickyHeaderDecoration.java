/*
 * Draws a copy of the header for the topmost visible item over a RecyclerView and swallows touches
 * that land on it. On each onDrawOver pass the adapter maps that item to its header position, and
 * a fresh header view is inflated, bound and measured to the list's width. Its height is kept in
 * headerBottom for the touch listener. If the item under the header's bottom edge is itself a
 * header, the copy is shifted up so the next one seems to push it off; otherwise it is drawn at
 * the top.
 */
package app.chat3;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height of the last measured header, written by measureHeader and read by the touch listener;
     * 0 before the first draw.
     */
    private int headerBottom;
    private StickyHeaderAdapter adapter;


    public StickyHeaderDecoration(RecyclerView recyclerView,StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // touches over the drawn header are taken away from the list
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true sends the gesture to the empty onTouchEvent below, so items under
                // the header get no touches.
                return e.getY() <= headerBottom;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Drawn at the canvas origin, the list's top-left corner.
     */
    private  void drawHeader(Canvas c,View header) {
        c.save();
        c.translate(0,0);
        header.draw(c);
        c.restore();
    }

    /**
     * Width is exactly the list width less horizontal padding, adjusted by the header's layout
     * params; the height is unspecified, so a wrap-content header gets its natural height.
     */
    private void measureHeader(ViewGroup recyclerView, View header) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        // Lays the header out at the origin and stores its height in headerBottom in the same
        // call.
        header.layout(0, 0, header.getMeasuredWidth(), headerBottom = header.getMeasuredHeight());
    }

    /**
     * Returns the first child whose span covers y, with the top inclusive and the bottom
     * exclusive, or null if none does.
     */
    private View findChildUnder(RecyclerView parent, int y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > y && child.getTop() <= y) {
                return child;
            }
        }
        return null;
    }

    /**
     * Inflates and binds a new view on every call, once per drawn frame; nothing is cached.
     */
    private View getHeaderView(int itemPosition, RecyclerView parent) {
        int headerPostion = adapter.getHeaderPositionForItem(itemPosition);
        int headerLayout = adapter.getHeaderLayout(headerPostion);

        View view = LayoutInflater.from(parent.getContext())
                .inflate(headerLayout, parent, false);
        adapter.setupHeaderView(view, headerPostion);

        return view;
    }

    private  void drawPushedHeader(Canvas c, View header,View nextHdr) {

        c.save();
        // Shift is the next header's top minus this header's height: with a 48 px header and the
        // next header's top at 30, the copy moves up 18 px and only its bottom 30 px show.
        c.translate(0, nextHdr.getTop() - header.getHeight());
        header.draw(c);
        c.restore();

    }

    @Override
    public void onDrawOver(Canvas c,RecyclerView recyclerView,RecyclerView.State state) {
        super.onDrawOver(c, recyclerView, state);
        // The first child is the topmost visible item; nothing is drawn for an empty list or a
        // child without an adapter position.
        View child = recyclerView.getChildAt(0);
        if (child == null) return;
        int itemPositon = recyclerView.getChildAdapterPosition(child);
        if (itemPositon == RecyclerView.NO_POSITION)return;

        View headerView = getHeaderView(itemPositon, recyclerView);
        measureHeader(recyclerView,headerView);

        // The header is not drawn when no child lies under its bottom edge.
        View nextChild = findChildUnder(recyclerView, headerView.getBottom());
        if (nextChild == null) return;

        boolean isNewHeader = adapter.isHeader(recyclerView.getChildAdapterPosition(nextChild));
        if (isNewHeader) {
            drawPushedHeader(c, headerView, nextChild);
        } else {
            drawHeader(c, headerView);
        }

    }




    /**
     * Maps items to their header, supplies the header layout and binds it, and tells which
     * positions are headers, which decides the push effect.
     */
    public interface StickyHeaderAdapter {

         int getHeaderPositionForItem(int itemPosition);

         int getHeaderLayout(int headerPosition);

         void setupHeaderView(View headerView, int headerPosition);

         boolean isHeader(int itemPosition);
    }



}

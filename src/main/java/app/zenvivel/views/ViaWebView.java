/*
 * WebView subclass carrying a horizontal scroll threshold of at least 10, against which
 * canScrollHor compares a value's magnitude. Scroll changes pass straight to the base class.
 */
package app.zenvivel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ViaWebView extends WebView {

    int scrollPosition=10;

    public ViaWebView(Context context) {
        super(context);
    }

    public ViaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScrollHor(int direction) {
      // True when |direction| is below the threshold; with 10, -7 gives true and 12 gives false.
      return Math.abs(direction)<scrollPosition?true:false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        Context context=getContext();
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        // Values under 10 are raised to 10: 5 becomes 10, 25 stays 25.
        this.scrollPosition = scrollPosition>10? scrollPosition:10;
    }

    private void setLayoutVisiblity(LinearLayout layout,int delta){
        // The layout must use RelativeLayout params, or the cast throws.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        int height=rlp.height-delta;
        // Height 40 with delta 50 gives -10, so the layout is hidden and its height left as is;
        // MATCH_PARENT or WRAP_CONTENT heights are negative, so any delta of 0 or more hides it.
        if(height<=0){
            layout.setVisibility(GONE);
        }else
        {
            rlp.height=height;
            layout.setLayoutParams(rlp);
        }
    }

}

/*
 * Forwards a navigation index to a single registered listener.
 */
package jp.vellabex.bunnage;

public class Navigate
{
    private NavigationBarListener mListener;

    public void setNavigationBarListener(NavigationBarListener listener)
    {
        mListener = listener;
    }

    public void navigateActivity(int index)
    {
        // With no listener set, the index is dropped rather than queued or rejected.
        if (null != mListener)
            mListener.OnNavigation(index);
    }

    public interface NavigationBarListener
    {
        void OnNavigation(int index);
    }
}

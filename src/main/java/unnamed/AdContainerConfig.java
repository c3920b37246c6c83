package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Where and how an ad shows: the container it goes into (none: full screen), the scene it is shown in, and an optional view factory for native ads. */
public class AdContainerConfig {

    /** Makes the view for a native ad of one style, or null for the plain view. */
    public interface ViewFactory {
        Object create(int adType, Context context, ViewGroup parent, AdSlot adSlot);
    }

    private ViewGroup container;
    private String position;
    private ViewFactory viewFactory;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }
}

package component;

import android.content.Context;
import android.widget.LinearLayout;

import base.BaseController;

/**
 * A LinearLayout driven by a controller that the subclass creates. The controller gets this
 * layout as its LayoutComponent.
 */
public abstract class ComponentLayout extends LinearLayout {

    private final BaseController controllerComponent;

    public ComponentLayout(Context context) {
        super(context);
        controllerComponent = createBaseController();
        controllerComponent.layoutComponent = new LayoutComponent(this);
    }

    public abstract BaseController createBaseController();

    public abstract LayoutController<?> createLayoutController();

    public BaseController getControllerComponent() {
        return controllerComponent;
    }
}

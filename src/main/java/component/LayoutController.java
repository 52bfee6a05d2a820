package component;

import base.BaseController;

/**
 * A controller that lays out the children of a ComponentLayout holding items of type D.
 */
public class LayoutController<D> extends BaseController {
}

package base;

/**
 * Controller of a component view: it holds the component it drives.
 */
public class BaseController {

    public Object layoutComponent;
}

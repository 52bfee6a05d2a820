/*
 * Callback interface that hands one int id to its implementer on an item click.
 */
package ma.ocp.athmar.callback;

public interface RecycleViewCallBack {
    public abstract void onItemClick(int id );
}

/*
 * Generic outcome callback: a typed result on success, an error string on failure.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String error);
}

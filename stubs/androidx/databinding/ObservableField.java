// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven Central doesn't serve.
package androidx.databinding;

/** A value that notifies its callbacks when set to a different object. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

package androidx.databinding;

/**
 * Generated per app by the data-binding compiler, which this build does not run; empty because
 * the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}

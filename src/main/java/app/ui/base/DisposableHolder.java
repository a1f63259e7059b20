/*
 * Groups RxJava subscriptions in one CompositeDisposable. disposeAll disposes all of them, and
 * anything added afterwards is disposed immediately.
 */
package app.ui.base;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableHolder {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public void disposeAll() {
        disposables.dispose();
    }
}

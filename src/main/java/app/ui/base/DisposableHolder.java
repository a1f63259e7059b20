package app.ui.base;

import c.a.x.a_2;

/**
 * disposeAll calls dispose on the single holder that getDisposables returns.
 */
public class DisposableHolder {
    public final a_2 disposables = new a_2();

    public final a_2 getDisposables() {
        return disposables;
    }

    public void disposeAll() {
        disposables.dispose();
    }
}

package activity;

import app.base.BaseActivity;

/**
 * The activity an activity component is built for.
 */
public final class ActivityModule {
    public final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }
}

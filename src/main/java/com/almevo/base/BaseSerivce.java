/*
 * Base service that registers itself with AppManager in onCreate and removes itself in onDestroy.
 * It hands each start request to the subclass's init and refuses binding.
 */
package com.almevo.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseSerivce extends Service{
    protected Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;
        AppManager.getInstance().addService(this);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and init may
        // then receive a null intent.
        return Service.START_STICKY;
    }

    /***
     * 初始化数据操作 ；onstartcommand 方法运行时
     */
    protected abstract void init( Intent intent, int flags, int startId);

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeService(this);
    }

}

package com.yy.mobile.startlive;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.startlive.api.FlowEnv;
import com.yy.mobile.startlive.api.anchor.StartLiveModuleManager;
import com.yy.mobile.startlive.api.manager.CameraManager;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.startlive.event.StartLiveResultEvent;
import com.yymobile.core.BaseEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;
import tv.athena.live.LivePlatformSdk;
import tv.athena.live.api.LiveCallback;
import tv.athena.live.api.entity.StartLiveParam;
import tv.athena.live.api.entity.StepResult;
import tv.athena.live.config.ServiceConfig;
import tv.athena.live.standin.LiveServer;
import tv.athena.live.streamanagerchor.bean.PreviewParams;
import tv.athena.live.streambase.YLKEngine;

/**
 * Example: plays the host app and the live server around the anchor API, starts a normal live and
 * opens the camera preview. Run it with {@code mvn -B test -Dtest=AnchorApiExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorApiExample {

    private static void print(String line) {
        System.out.println("EXAMPLE: " + line);
    }

    @Test
    public void startLiveAndPreview() {
        // the host: app context, a debug build on the test service, the engine's app id, the login
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        BasicConfig.getInstance().setDebuggable(true);
        BaseEnv.instance().setSvcSetting(BaseEnv.SvcSetting.Test);
        // A zero app id would make FlowEnv refuse every scene or app id switch. With the Test
        // setting, initAnchorSDK ends on app id 22014 and scene 1002.
        YLKEngine.getInstance().setAppIds(10001, FlowEnv.SCENE_ID_BASIC);
        LoginUtil.setUid(20002L);

        StartLiveModuleManager.getInstance().initAnchorSDK();
        print("started: appId=" + YLKEngine.getInstance().getCurAppId()
                + ", sceneId=" + YLKEngine.getInstance().getSceneId()
                + ", serviceEnv=" + LivePlatformSdk.getInstance().getModuleConfig(ServiceConfig.class).getServiceEnv());

        // Register before startLive so the result posted by the answers below is caught.
        Disposable results = RxBus.getDefault().register(StartLiveResultEvent.class)
                .subscribe(event -> print("start-live result: " + event));
        StartLiveManager.getInstance().startLive(new StartLiveParam());
        // the server answers the start: one step with the program id, then success
        LiveCallback server = (LiveCallback) LiveServer.last("startLive").callback;
        StepResult.YySpecialParam special = new StepResult.YySpecialParam();
        special.pid = "program-1";
        // This step carries the pid that getProgramId reports below.
        server.onStepResult(new StepResult(1, special));
        server.onSuccess();
        print("program id: " + StartLiveManager.getInstance().getProgramId());
        // Dispose so later bus posts are no longer printed.
        results.dispose();

        // Preview turns keepScreenOn on, and stopPreview turns it off again.
        CameraManager.getInstance().startPreview(new PreviewParams());
        print("preview: previewing=" + CameraManager.getInstance().isPreviewing()
                + ", keepScreenOn=" + CameraManager.getInstance().videoView().getKeepScreenOn());
    }
}

/*
 * Stand-in for the live service's server: it keeps each request with its callback and answers nothing
 * by itself. Whoever plays the server takes a request and answers it with a response it built, or a
 * failure.
 */
package tv.athena.live.standin;

import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.athena.live.request.callback.FailureBody;
import tv.athena.live.request.callback.PbCallback;
import tv.athena.live.request.callback.SuccessBody;

public final class LiveServer {

    private static final List<Request> REQUESTS = new CopyOnWriteArrayList<>();

    private LiveServer() {
    }

    static void keep(String name, Object req, Object callback) {
        MLog.info("LiveServer", "request " + name + ", req = " + req);
        REQUESTS.add(new Request(name, req, callback));
    }

    /**
     * The newest unanswered request of that name, or null.
     */
    public static Request last(String name) {
        for (int i = REQUESTS.size() - 1; i >= 0; i--) {
            if (REQUESTS.get(i).name.equals(name)) {
                return REQUESTS.get(i);
            }
        }
        return null;
    }

    public static final class Request {
        public final String name;
        public final Object req;
        public final Object callback;

        private Request(String name, Object req, Object callback) {
            this.name = name;
            this.req = req;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        public void succeed(Object rsp) {
            REQUESTS.remove(this);
            ((PbCallback<Object>) callback).onMessageSuccess(new SuccessBody<>(rsp));
        }

        public void fail(int code, String message) {
            REQUESTS.remove(this);
            ((PbCallback<?>) callback).onMessageFail(new FailureBody(code, message));
        }
    }
}

/*
 * Stand-in for the live SDK's service configuration.
 */
package tv.athena.live.config;

import tv.athena.live.common.BaseConfig;
import tv.athena.live.request.env.ServiceEnv;

public class ServiceConfig extends BaseConfig {

    private ServiceEnv mServiceEnv;

    public ServiceEnv getServiceEnv() {
        return mServiceEnv;
    }

    public void setServiceEnv(ServiceEnv serviceEnv) {
        mServiceEnv = serviceEnv;
    }
}

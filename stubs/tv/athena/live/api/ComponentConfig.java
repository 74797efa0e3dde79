/*
 * Stand-in for the live SDK's list of the components a room loads.
 */
package tv.athena.live.api;

import java.util.ArrayList;
import java.util.List;

public class ComponentConfig {

    private final List<Class<?>> mComponents;

    private ComponentConfig(List<Class<?>> components) {
        mComponents = components;
    }

    public List<Class<?>> getComponents() {
        return mComponents;
    }

    public static class Builder {
        private final List<Class<?>> mComponents = new ArrayList<>();

        public Builder addComponent(Class<?> componentApi) {
            mComponents.add(componentApi);
            return this;
        }

        public ComponentConfig build() {
            return new ComponentConfig(mComponents);
        }
    }
}

// Stand-in for Google Play services analytics (a hosted service that can't be had here): builds hits as parameter maps
// ("&t" hit type, "&ec" event category, "&ea" event action).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> mParameters = new HashMap<String, String>();

        @SuppressWarnings("unchecked")
        protected T set(String pName, String pValue) {
            mParameters.put(pName, pValue);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(mParameters);
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder(String pCategory, String pAction) {
            this();
            setCategory(pCategory);
            setAction(pAction);
        }

        public EventBuilder setCategory(String pCategory) {
            return set("&ec", pCategory);
        }

        public EventBuilder setAction(String pAction) {
            return set("&ea", pAction);
        }
    }
}

package app.player;

import org.json.JSONException;
import org.json.JSONObject;

/** Sets the container version in the "sdk_env" object of a configuration. */
public final class ContainerVersionInjector implements ContainerInterceptor {

  /** The single instance of this class. */
  public static final ContainerInterceptor INSTANCE = new ContainerVersionInjector();

  @Override
  public final void configure(Object jsonObject) {
    // A non-JSONObject argument throws ClassCastException.
    JSONObject configuration = (JSONObject) jsonObject;

    // A missing "sdk_env" object throws JSONException, which is swallowed and leaves the
    // configuration unchanged.
    try {
      configuration
          .getJSONObject("sdk_env")
          .put("container_version", 12451000);
    } catch (JSONException e) {
      // ignore
    }
  }
}

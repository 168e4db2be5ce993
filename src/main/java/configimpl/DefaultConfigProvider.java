package configimpl;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;

/**
 * The local report server's configuration (the app's AndServer config, which the generated
 * ConfigRegister registers): the report pages bundled under assets/web are served from the root,
 * e.g. /h5/oversea-common/index.html.
 */
public class DefaultConfigProvider implements WebConfig {
    @Override
    public void onConfig(Context context, Delegate delegate) {
        delegate.addWebsite(new AssetsWebsite(context, "/web"));
    }
}

/*
 * Handler that, for messages addressed to its AdImageView as judged by isMatchingEvent, stores the
 * message's filepath on the view and shows that local file as the image; other messages are
 * ignored.
 */
package ad.view;

import android.net.Uri;

import com.adcolony.sdk.q_2;

import java.io.File;
import java.util.Objects;

public class ImageViewHandler implements MessageHandler {
    public final AdImageView imageView;

    @Override
    public void handle(q_2 message) {
        if (AdImageView.isMatchingEvent(this.imageView, message)) {
            AdImageView view = this.imageView;
            Objects.requireNonNull(view);
            view.filePath = message.b.p("filepath");
            view.setImageURI(Uri.fromFile(new File(view.filePath)));
        }
    }

    public ImageViewHandler(AdImageView imageView) {
        this.imageView = imageView;
    }
}

package mp4.to.mp3.media;

import java.util.Random;

/**
 * About once a second gives linear1 a new random background colour and textview89 a new random
 * text colour, on the UI thread; an interrupt ends it.
 */
class BackgroundTask implements Runnable {
    private final Random random = new Random();

    final MainActivity activity;

    BackgroundTask(MainActivity receiver) {
        this.activity = receiver;
    }

    private int randomColor() {
        return ByteHelper.rgbColor(MediaHelper.nextInt(random, 256), MediaHelper.nextInt(random, 256),
                MediaHelper.nextInt(random, 256));
    }

    @Override
    public void run() {
        try {
            while (true) {
                MediaHelper.runOnUi(activity, new Runnable() {
                    @Override
                    public void run() {
                        FeatureGateA.setBackgroundColorView(MainActivity.linearOf1(activity), randomColor());
                        MediaHelper2.setTextColor(MainActivity.textView89Of(activity), randomColor());
                    }
                });
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            // Interrupted: stop recolouring.
        }
    }
}

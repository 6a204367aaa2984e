package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Server stand-in: the image captchas, and the SMS codes it sends in place of the SMS gateway
 * (printed on the console). A code is good until it is used once.
 */
class Codes {
    /** Segments a-g of each digit, as in a seven-segment display. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    String lastCaptcha;
    String lastSms;

    void register(StandInServer s) {
        // 图形验证码: four digits drawn as a PNG, kept under the random string the app names.
        s.on("storeUser/image/image-verify-code/*", r -> {
            String text = String.format("%04d", StandInServer.RANDOM.nextInt(10000));
            captchas.put(r.path.substring(r.path.lastIndexOf('/') + 1), text);
            lastCaptcha = text;
            System.out.println("  captcha " + text);
            return new StandInServer.Raw(200, "image/png", draw(text));
        });
    }

    /** Checks imageCode against the captcha issued under randomStr. */
    void checkCaptcha(Req r) {
        String text = captchas.get(r.need("randomStr"));
        if (text == null || !text.equals(r.need("imageCode"))) {
            throw new StandInServer.Fail(500, "图形验证码错误");
        }
        captchas.remove(r.str("randomStr"));
    }

    /** Sends a six-digit code for this purpose (a phone and what it is for). */
    void sendSms(String purpose) {
        String code = String.format("%06d", StandInServer.RANDOM.nextInt(1000000));
        sms.put(purpose, code);
        lastSms = code;
        System.out.println("  SMS code for " + purpose + ": " + code);
    }

    void checkSms(String purpose, String code) {
        if (code == null || !code.equals(sms.get(purpose))) {
            throw new StandInServer.Fail(500, "短信验证码错误");
        }
        sms.remove(purpose);
    }

    private static byte[] draw(String text) throws Exception {
        BufferedImage img = new BufferedImage(24 * text.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1e3a8a));
        for (int i = 0; i < text.length(); i++) {
            int on = SEGMENTS[text.charAt(i) - '0'];
            int x = 8 + 24 * i;
            int[][] bars = {{x + 2, 4, 12, 3}, {x + 14, 6, 3, 13}, {x + 14, 21, 3, 13}, {x + 2, 33, 12, 3},
                    {x, 21, 3, 13}, {x, 6, 3, 13}, {x + 2, 18, 12, 3}};
            for (int b = 0; b < 7; b++) {
                if ((on >> b & 1) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }
}

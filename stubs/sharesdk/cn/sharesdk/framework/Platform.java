// Stand-in for ShareSDK: a share/sign-in platform; sharing reports success, sign-in answers with
// the account that the velvavan.signin.<NAME> setting ("userId,userName[,userIcon[,token]]") names, else an error
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        report(ACTION_SHARE, null);
    }

    public void showUser(String account) {
        String[] parts = System.getProperty("velvavan.signin." + name, "").split(",");
        if (parts.length < 2 || parts[0].trim().isEmpty()) {
            report(ACTION_USER_INFOR, new Throwable("no " + name + " account signed in"));
            return;
        }
        db.set(parts[0].trim(), parts[1].trim(), parts.length > 2 ? parts[2].trim() : "", parts.length > 3 ? parts[3].trim() : "");
        report(ACTION_USER_INFOR, null);
    }

    public void removeAccount() {
        db.set(null, null, null, null);
    }

    private void report(final int action, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(Platform.this, action, error);
                } else {
                    HashMap<String, Object> res = new HashMap<>();
                    if (action == ACTION_USER_INFOR) {
                        res.put("id", db.getUserId());
                        res.put("nickname", db.getUserName());
                        res.put("icon", db.getUserIcon());
                    }
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public static class ShareParams {
        public String text;
        public String title;
        public String titleUrl;
        public String url;
        public String imageUrl;
        public String imagePath;
        public String siteUrl;
        public int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}

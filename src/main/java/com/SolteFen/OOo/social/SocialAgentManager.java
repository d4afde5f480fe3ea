/*
 * Manages a set of pluggable social agents and routes app calls to them by numeric type. On the
 * first init it reads XML entries from an asset payload, takes a class name from each, creates
 * every named class that is a SocialAgent subtype, and adds each agent to the list once the
 * agent's init callback runs. It then reads a bundled XML config to choose the default type.
 * Activity lifecycle calls go to every listed agent, and type-based operations look up the first
 * agent with that type, many of them posted through UiHandler. A separate appid slot holds
 * callbacks until an appid is set.
 */
package com.SolteFen.OOo.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.socialsdk.api.agent.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.stats.report.SdkBootstrap;
import app.ad.promo.util.net.AssetPayloadLoader;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.UiHandler;
import app.cache.facade.PageCacheFacade;
import app.service.ApiResponse;
import app.service.FailCallback;
import app.service.ResponseCallback;

public class SocialAgentManager {
    /**
     * Callbacks waiting for an appid. registerWxConfigCallback creates the list lazily, and
     * notifyWxConfigCallbacks removes each entry once it has been answered. CopyOnWriteArrayList
     * iterators walk a snapshot, so the notify loop can remove entries while iterating without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<FailCallback> wxConfigCallbacks;
    /**
     * volatile so an appid written by setWxAppid on one thread is seen by registerWxConfigCallback
     * on another.
     */
    private volatile String wxAppid;

    /**
     * Static list that loadAgentClassNames clears and refills. init then iterates it to create the
     * agents.
     */
    private static final List<String> agentClassNames = new ArrayList<String>() {

    };
    /**
     * Created on the first getInstance call. Most methods below go through getInstance().getAgent,
     * so they act on this shared instance's agents.
     */
    private static SocialAgentManager instance = null;
    /**
     * An agent is added only from its init completion Runnable, so an agent whose init never calls
     * back is never found by getAgent or reached by lifecycle calls. The list order decides which
     * agent wins when two agents report the same type.
     */
    private List<SocialAgent> agents = new ArrayList<>();
    /**
     * Set before loading starts, so init never repeats a load, even one that threw.
     */
    private boolean inited = false;
    /**
     * Stays 0 until init runs. init then sets 1, and a recognised config value can change it to 2,
     * 3 or 4. getDefaultAgent looks up this value.
     */
    private int defaultType = 0;

    public static SocialAgentManager getInstance() {
        if (instance == null) {
            instance = new SocialAgentManager();
        }
        return instance;
    }

    /**
     * Hands the current appid to each waiting callback and then drops it, so a queued callback is
     * called at most once. A null or empty list only logs a warning. The lock is on the class
     * object.
     */
    private void notifyWxConfigCallbacks() {
        synchronized (SocialAgentManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger2.warn(StringDecoder.packageTag(new byte[]{}, 121), StringDecoder.packageTag(new byte[]{}, 45));
                return;
            }

            // The loop walks a snapshot, so a callback registered during this pass is not answered
            // here and stays queued.
            for (FailCallback failcallback : wxConfigCallbacks) {
                failcallback.onFail(wxAppid);
                wxConfigCallbacks.remove(failcallback);
            }
        }
    }

    /**
     * Replaces agentClassNames with one name per XML entry. The path comes from PageCacheFacade,
     * the entries from AssetPayloadLoader. Each entry is parsed, and the text of the first element
     * with a given tag is added. A null context returns early and leaves the list unchanged.
     */
    private void loadAgentClassNames(Context context) {
        Logger2.log(StringDecoder2.packageTag(new byte[]{}, 177),StringDecoder.packageTag(new byte[]{}, 177));
        if (context == null) {
            return;
        }
        // Clearing first means names from an earlier call are dropped, even if this call then
        // finds no entries.
        agentClassNames.clear();
        try {
            String path = PageCacheFacade.shared().getPage(StringDecoder2.packageTag(new byte[]{111, 77, 75, 82, 47, 112, 51, 48, 108, 102, 109, 47, 49, 114, 114, 102, 114, 65, 61, 61, 10}, 215));
            Logger2.log(StringDecoder.packageTag(new byte[]{}, 237), StringDecoder2.packageTag(new byte[]{}, 74) + path);
            List<String> xmlList = AssetPayloadLoader.loadEntries(context, path);
            Logger2.log(StringDecoder2.packageTag(new byte[]{}, 46), StringDecoder.packageTag(new byte[]{}, 14) + xmlList);
            // A null or empty result leaves agentClassNames empty, so init creates no agents.
            if (xmlList == null || xmlList.size() == 0) {
                Logger2.log(StringDecoder2.packageTag(new byte[]{}, 194), StringDecoder2.packageTag(new byte[]{}, 166));
                return;
            }
            for (String xmlStr : xmlList) {
                Document document = null;
                DocumentBuilder builder = null;
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // Rejecting DOCTYPE declarations keeps the parser from processing DTDs or
                    // external entities in an entry. A parser that lacks the feature throws
                    // ParserConfigurationException here, which is ignored so parsing goes on with
                    // defaults.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // parser does not support this feature
                }
                // The string is turned into bytes with the platform default charset before
                // parsing.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
                builder = factory.newDocumentBuilder();
                // A malformed entry throws SAXException, which is caught outside the loop. The
                // remaining entries are then skipped, but names collected so far stay.
                document = builder.parse(inputStream);

                Element root = document.getDocumentElement();
                if (root != null) {
                    Logger2.log(StringDecoder2.packageTag(new byte[]{}, 72), StringDecoder.packageTag(new byte[]{}, 209));
                    NodeList classNameList = root.getElementsByTagName(StringDecoder2.packageTag(new byte[]{}, 191));
                    // Only the first matching element counts, so a root with two such children
                    // adds one name. item(0) returns null when there is none, and the entry then
                    // adds nothing.
                    Element className = (Element) classNameList.item(0);
                    if (className != null) {
                        agentClassNames.add(className.getTextContent());
                        Logger2.log(StringDecoder.packageTag(new byte[]{}, 163), StringDecoder.packageTag(new byte[]{}, 187) + className.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Any other Throwable is logged and rethrown, so it leaves init while inited is
            // already true.
            Logger2.log(StringDecoder2.packageTag(new byte[]{}, 73), StringDecoder.packageTag(new byte[]{}, 104));
            throw e;
        }
        Logger2.log(StringDecoder.packageTag(new byte[]{}, 109), StringDecoder2.packageTag(new byte[]{}, 182));
    }

    /**
     * Loads the class with this manager's class loader. It creates an instance through the no-arg
     * constructor only when the class is a SocialAgent subtype, then inits it with the bootstrap
     * context. Any exception, such as a missing class or no accessible no-arg constructor, is
     * swallowed, so that name is skipped.
     */
    private void loadAgent(final String className) {
        Logger2.log(StringDecoder.packageTag(new byte[]{}, 166), StringDecoder2.packageTag(new byte[]{}, 175) + className);
        if (className == null) {
            return;
        }
        Class superClass = SocialAgent.class;
        ClassLoader loader = this.getClass().getClassLoader();

        try {
            Class loadClass = loader.loadClass(className);
            // This check guarantees the cast below succeeds. Classes that are not SocialAgent are
            // ignored without a log.
            if (superClass.isAssignableFrom(loadClass)) {
                final SocialAgent agent = (SocialAgent) loadClass.newInstance();
                Logger2.log(StringDecoder2.packageTag(new byte[]{}, 52), StringDecoder.packageTag(new byte[]{}, 137));
                agent.init(SdkBootstrap.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        Logger2.log(StringDecoder2.packageTag(new byte[]{}, 93), StringDecoder2.packageTag(new byte[]{}, 141) + className);
                        // Agents enter the list in the order their init callbacks run, not the
                        // order of the names.
                        agents.add(agent);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs its body once, under a lock on this: load the class names, create the agents, then
     * choose defaultType from the bundled config asset. activityOnCreate calls it, and later calls
     * return at once.
     */
    public void init() {
        synchronized (this) {
            if (inited == false) {
                inited = true;
                loadAgentClassNames(SdkBootstrap.getInstance().getContext());
                for (String name : agentClassNames) {
                    loadAgent(name);
                }

                // 1 is kept when the config is missing, cannot be parsed, lacks the element, or
                // holds a value matching none of the four strings.
                defaultType = 1;
                try {
                    //读取sdk的配置文件
                    InputStream inputStream = SdkBootstrap.getInstance().getContext().getAssets().open(StringDecoder2.packageTag(new byte[]{}, 25));
                    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
                    Element dataElement = document.getDocumentElement();
                    if (dataElement != null) {
                        // Only the first matching element is read. item(0) gives null when there
                        // is none, leaving defaultType at 1.
                        Element defaultPlatform = (Element) dataElement.getElementsByTagName(StringDecoder.packageTag(new byte[]{}, 136)).item(0);
                        if (defaultPlatform != null) {
                            String data = defaultPlatform.getTextContent();
                            // The checks ignore letter case and map the four strings to 1 through
                            // 4 in order. For example, text equal to the third string in any case
                            // gives defaultType 3.
                            if (data.equalsIgnoreCase(StringDecoder2.packageTag(new byte[]{}, 110))) {
                                defaultType = 1;
                            } else if (data.equalsIgnoreCase(StringDecoder.packageTag(new byte[]{}, 10))) {
                                defaultType = 2;
                            } else if (data.equalsIgnoreCase(StringDecoder2.packageTag(new byte[]{}, 109))) {
                                defaultType = 3;
                            } else if (data.equalsIgnoreCase(StringDecoder2.packageTag(new byte[]{}, 17))) {
                                defaultType = 4;
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Calls init first so agents are loaded before the first dispatch. An agent whose init
     * callback has not yet run gets no onCreate.
     */
    public void activityOnCreate(Activity activity) {
        init();
        for (SocialAgent agent : agents) {
            agent.onCreate(activity);
        }
    }

    /**
     * This and the lifecycle methods below do not call init. Until activityOnCreate or init has
     * run, the list is empty and they do nothing.
     */
    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (SocialAgent agent : agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    /**
     * resultCode and requestCode are forwarded in the order they were received.
     */
    public void activityOnActivityResult(Activity activity, int resultCode, int requestCode, Intent data) {
        for (SocialAgent agent : agents) {
            agent.onActivityResult(activity, resultCode, requestCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (SocialAgent agent : agents) {
            agent.onConfigurationChanged(activity, newConfig);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (SocialAgent agent : agents) {
            agent.onSaveInstanceState(activity, outState);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onResume(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onStart(activity);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onStop(activity);
        }
    }

    /**
     * Returns false when no agent has the type, otherwise the agent's own answer.
     */
    public boolean isLogined(int type) {
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
        boolean needLogin = false;
        if (agent != null) {
            return agent.isLogined();
        }
        return needLogin;
    }

    /**
     * Returns null when no agent has the type or the agent reports no user info.
     */
    public HashMap<String, String> getUserInfo(int type) {
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
        if (agent != null) {
            final ApiResponse userInfo = agent.getUserInfo();
            if (userInfo != null) {
                userInfo.setExtras(new HashMap<>());
                throw null;
            }
        }
        return null;
    }

    /**
     * Ignored when no agent has the type.
     */
    public void setUserInfo(int type, HashMap<String, String> userinfo) {
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
        if (agent != null) {
            agent.setUserInfo(userinfo);
        }
    }

    /**
     * Returns null when no agent has the type or the agent has no login result.
     */
    public HashMap<String, String> getLoginResult(int type) {
        SocialAgent agent = getInstance().getAgent(type);
        if (agent != null) {
            final ApiResponse loginRet = agent.getLoginResult();
            if (loginRet != null) {
                loginRet.setExtras(new HashMap<>());
                throw null;
            }
        }
        return null;
    }

    /**
     * Lookup and login both run inside the posted Runnable. When no agent matches, the callback
     * receives null, so the caller always gets an answer.
     */
    public void login(int type, final ResponseCallback callback) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                if (agent != null) {
                    agent.login(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Nothing happens when no agent has the type.
     */
    public void login(int type) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                if (agent != null) {
                    agent.login(new ResponseCallback() {
                        @Override
                        public void onResult(ApiResponse data) {
                            data.setExtras(new HashMap<>());
                            throw null;
                        }
                    });
                }
            }
        });
    }

    /**
     * loginType is passed through unchanged to the agent's two-argument login.
     */
    public void login(int type, final int loginType) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                if (agent != null) {
                    agent.login(loginType, new ResponseCallback() {
                        @Override
                        public void onResult(ApiResponse data) {
                            data.setExtras(new HashMap<>());
                            throw null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Posted like login, and silently skipped when no agent matches.
     */
    public void logout(int type) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                if (agent != null) {
                    agent.logout();
                }
            }
        });
    }

    /**
     * Stores the appid, then answers the queued callbacks. Callbacks registered after this get a
     * non-empty appid straight from registerWxConfigCallback.
     */
    public void setWxAppid(String appid) {
        wxAppid = appid;
        notifyWxConfigCallbacks();
    }

    /**
     * The agent type is read from an entry of the map and parsed to an int. A null map or a
     * missing key does nothing, and a non-numeric value makes Integer.parseInt throw
     * NumberFormatException inside the posted Runnable.
     */
    public void share(final HashMap<String, String> userinfo) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userinfo != null && userinfo.get(StringDecoder2.packageTag(new byte[]{}, 243)) != null) {
                    String typeStr = userinfo.get(StringDecoder.packageTag(new byte[]{}, 94));
                    int type = Integer.parseInt(typeStr);
                    SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                    if (agent != null) {
                        agent.share(userinfo, new ResponseCallback() {
                            @Override
                            public void onResult(ApiResponse data) {
                                // The result is only read here and nothing is passed back to the
                                // caller.
                                if (data != null) {
                                    data.getMessage();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same lookup as share. The agent's result is ignored.
     */
    public void invite(final HashMap<String, String> userinfo) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userinfo != null && userinfo.get(StringDecoder.packageTag(new byte[]{}, 150)) != null) {
                    String typeStr = userinfo.get(StringDecoder2.packageTag(new byte[]{}, 130));
                    int type = Integer.parseInt(typeStr);
                    SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                    if (agent != null) {
                        agent.invite(userinfo, new ResponseCallback() {
                            @Override
                            public void onResult(ApiResponse data) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Before init, defaultType is 0, so this returns whichever agent reports type 0, or null.
     */
    public SocialAgent getDefaultAgent() {
        return getAgent(defaultType);
    }

    /**
     * Linear scan that returns the first agent whose getType matches, or null. With agents of
     * types 1 and 3, getAgent(2) returns null.
     */
    public SocialAgent getAgent(int type) {
        for (SocialAgent agent : agents) {
            if (agent.getType() == type) {
                return agent;
            }
        }

        return null;
    }

    /**
     * agentType selects the agent, while type is passed on to it unchanged. This runs on the
     * caller's thread, not through UiHandler.
     */
    public void askPeopleForSomething(int type, String[] prestring, String title, String url, int agentType) {
        SocialAgent agent = getInstance().getAgent(agentType);
        if (agent != null) {
            agent.askPeopleForSomething(type, prestring, title, url, new ResponseCallback() {
                @Override
                public void onResult(ApiResponse data) {
                    data.setExtras(new HashMap<>());
                    throw null;
                }
            });
        }
    }

    /**
     * When no agent matches, the callback receives null, as in the callback form of login.
     */
    public void updateUserInfo(int type, final ResponseCallback callback) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                if (agent != null) {
                    agent.updateUserInfo(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    public void updateUserInfo(int type, int mode) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                if (agent != null) {
                    // Mode 0 uses the one-argument updateUserInfo, and any other value is passed
                    // on as the second argument.
                    if (mode == 0) {
                        agent.updateUserInfo(new ResponseCallback() {
                            @Override
                            public void onResult(ApiResponse data) {
                                data.setExtras(new HashMap<>());
                                throw null;
                            }
                        });
                    } else {
                        agent.updateUserInfo(new ResponseCallback() {
                            @Override
                            public void onResult(ApiResponse data) {
                                data.setExtras(new HashMap<>());
                                throw null;
                            }
                        }, mode);
                    }
                }
            }
        });
    }

    /**
     * Always uses the agent of type 1, whatever defaultType is, and answers null when there is
     * none.
     */
    public void openWxCustomer(final String customerUrl, String phone, final ResponseCallback callback) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = getInstance().getAgent(1);
                if (agent != null) {
                    agent.openWxCustomer(customerUrl, phone, callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Acts only for type 3; any other type returns at once. getPackageInfo throws
     * NameNotFoundException when the package is not installed, which jumps to the catch and opens
     * the Android URL instead. A failure in the first startActivity takes the same path. An
     * exception from the second startActivity reaches the caller.
     */
    public void launchPage(int type, String iosUrl, String androidUrl) {
        if (type == 3) {
            try {
                Context context = SdkBootstrap.getInstance().getContext();
                context.getPackageManager().getPackageInfo(StringDecoder.packageTag(new byte[]{}, 225), 0);

                Context ctx = SdkBootstrap.getInstance().getContext();
                Uri uri = Uri.parse(StringDecoder.packageTag(new byte[]{}, 201) + iosUrl);
                Intent intent = new Intent(StringDecoder.packageTag(new byte[]{}, 201), uri);
                ctx.startActivity(intent);

            } catch (Exception e) {
                Context ctx = SdkBootstrap.getInstance().getContext();
                Uri uri = Uri.parse(StringDecoder.packageTag(new byte[]{}, 79) + androidUrl);
                Intent intent = new Intent(StringDecoder2.packageTag(new byte[]{}, 254), uri);
                ctx.startActivity(intent);
            }
        }
    }

    /**
     * Runs on the caller's thread and is ignored when no agent matches.
     */
    public void launchMiniProgram(int type, String miniProgramId, String miniProgramPath) {
        SocialAgent agent = getInstance().getAgent(type);
        if (agent != null) {
            agent.launchMiniProgram(miniProgramId, miniProgramPath);
        }
    }

    /**
     * Posted, and silently skipped when no agent matches.
     */
    public void openApplication(int type) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
                if (agent != null) {
                    agent.openApplication();
                }
            }
        });
    }

    /**
     * Returns false when no agent has the type.
     */
    public boolean isSupportSocialAgent(int type) {
        SocialAgent agent = getInstance().getAgent(type);
        if (agent != null) {
            return agent.isSupport();
        }
        return false;
    }

    /**
     * Returns false when the map is null, the key is missing or no agent matches. A non-numeric
     * type value throws NumberFormatException to the caller, since nothing here is posted.
     */
    public Boolean inviteEnable(HashMap<String, String> userinfo) {
        if (userinfo != null && userinfo.get(StringDecoder.packageTag(new byte[]{}, 218)) != null) {
            String typeStr = userinfo.get(StringDecoder2.packageTag(new byte[]{}, 218));
            int type = Integer.parseInt(typeStr);
            SocialAgent agent = SocialAgentManager.getInstance().getAgent(type);
            if (agent != null) {
                return agent.inviteEnable();
            }
        }
        return false;
    }

    /**
     * Returns false when no agent matches, otherwise the agent's own isInited answer.
     */
    public boolean isInited(int type) {
        SocialAgent agent = getInstance().getAgent(type);
        if (agent != null) {
            return agent.isInited();
        }
        return false;
    }

    /**
     * The list is created even when the callback is null, and a null callback is then ignored.
     * TextUtils.isEmpty treats null and "" alike. With an appid already set, the callback is
     * called at once and not stored; otherwise it waits for setWxAppid.
     */
    public void registerWxConfigCallback(FailCallback callback) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList();
        }

        if (callback == null) {
            return;
        }

        if (!TextUtils.isEmpty(wxAppid)) {
            callback.onFail(wxAppid);
            return;
        }

        wxConfigCallbacks.add(callback);
    }
}

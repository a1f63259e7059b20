/*
 * Process-wide registry of page-state callbacks. A LoadSirBuilder collects Callback instances, and
 * commit() installs it on the singleton. After that, register wraps a target through LoadSirUtils
 * and LoadService using the installed builder. Services created earlier keep their callbacks,
 * because LoadService reads the builder only in its constructor.
 */
package app.loadsir.core;

import androidx.annotation.NonNull;

import app.loadsir.LoadSirUtils;

import com.tf.likepicturesai.base.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; the
     * lock is taken only while instance is still null.
     */
    public static volatile LoadSir instance;
    /**
     * Starts as an empty builder, so a register call before any commit gets no callbacks and no
     * default state.
     */
    public LoadSirBuilder builder = new LoadSirBuilder();

    public static void applyBuilder(LoadSir instance, LoadSirBuilder builder) {
        instance.setBuilder(builder);
    }

    public static LoadSirBuilder newBuilder() {
        return new LoadSirBuilder();
    }

    public static LoadSir getInstance() {

        if (instance == null) {
            synchronized (LoadSir.class) {
                if (instance == null) {
                    instance = new LoadSir();
                }
            }
        }
        return instance;
    }

    /**
     * 注册要替换页面加载状态的View
     *
     * @param target 如果为Activity那么自适应填充，如果是View那么则替换
     */
    public LoadService register(@NonNull Object target, Callback.OnReloadListener reloadListener) {
        return registerWithConvertor(target, reloadListener, null);
    }

    /**
     * 注册带自定义标识的View
     */
    public <T> LoadService registerWithConvertor(@NonNull Object target, Callback.OnReloadListener reloadListener, Convertor<T> convertor) {
        // 查找位置
        TargetContext targetContext = LoadSirUtils.getTargetContext(target);
        return new LoadService<T>(convertor, targetContext, reloadListener, builder);
    }

    /**
     * 与bulider对应的set方法
     *
     * @param builder LoadSirBuilder
     */
    public final void setBuilder(@NonNull LoadSirBuilder builder) {
        this.builder = builder;
    }

    /**
     * 让外面可以定制LoadSir的builder部件
     */

    public static class LoadSirBuilder {

        public List<Callback> callbacks;
        public Class<? extends Callback> defaultCallback;

        public LoadSirBuilder() {
            callbacks = new ArrayList<>();
        }

        /**
         * 添加页面
         *
         * @param callback callback
         */
        public LoadSirBuilder addCallback(@NonNull Callback callback) {
            // Callbacks keep the order in which they were added, which is the order LoadService
            // registers them.
            callbacks.add(callback);
            return this;
        }

        /**
         * 提交
         */
        public void commit() {
            // commit replaces the singleton's builder outright; callbacks from an earlier commit
            // are not merged in.
            LoadSir.applyBuilder(LoadSir.getInstance(), this);
        }

        public List<Callback> getCallbacks() {
            return callbacks;
        }

        public Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

    }
}

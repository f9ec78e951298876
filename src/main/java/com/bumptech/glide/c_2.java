/*
 * Bundles many unrelated small roles into one class. The int tag `c` picks the branch in each
 * switch-based method, and the single field `d` holds the object that role works on. The roles are
 * Glide model-loader and fetcher factories, data-URL decoding, list accumulation, encoding values
 * to text, type-handler lookup, an SMS retriever binder call, analytics and measurement-listener
 * hooks, object-pool release and stream completion callbacks. The keyset methods work as a
 * sequence: `c` adds a key whose unique random id comes from `q` (via `r` and `o`), `u` makes a
 * key primary, and `n` builds the handle.
 */
package com.bumptech.glide;

import analytics.AnalyticsConnector;
import analytics.AnalyticsConnectorImpl;

import callbacks.Callback;

import client.GmsClient;

import core.Handler;
import core.TaggedHandle;

import crypto.Registry;

import delegates.Delegate;

import encoding.EncoderConfig;
import encoding.EncoderContext;

import events.EventHandler;

import keyset.KeyData;
import keyset.KeyTemplate;
import keyset.Keyset;
import keyset.KeysetBuilder;
import keyset.KeysetKey;

import listeners.EventListener;

import loader.AssetFetcherFactory;
import loader.AssetUriLoader;
import loader.LocalUriFetcherFactory;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;
import loader.ResourceLoader;
import loader.UnitModelLoader;
import loader.UriLoader;

import pool.PooledEntry;

import registry.TypeEntry;

import remote.RemoteCall;

import sms.ParcelHelper;
import sms.SmsResultCallback;
import sms.SmsRetrieverClient;
import sms.SmsRetrieverService;

import tasks.TaskCompletionSource;

import util.Util;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Pair;

import com.bumptech.glide.load.data.o_2;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.fasterxml.jackson.databind.introspect.A_2;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.B_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public final class c_2 implements ModelLoaderFactory, AssetFetcherFactory, LocalUriFetcherFactory, Callback, A_2, RemoteCall, EventHandler, reactive.Function, reactive.Action, streams.Consumer, streams.Action {

   /**
    * Role tag fixed at construction. Tag 1 or 3 changes `h`, 6 changes `toString`, 21 changes `v`,
    * 22 changes `e`, and 24 changes `run`; other values take the default branches.
    */
   public final int c;
   /**
    * Payload whose runtime type must match the role of each method called, because every method
    * casts it and a mismatch throws ClassCastException.
    */
   public final Object d;

   public c_2(Object value, int tag) {
      this.c = tag;
      this.d = value;
   }

   /**
    * Accepts only strings that start with "data:image", contain a comma, and whose part before the
    * first comma ends in ";base64". For "data:image/png;base64,XYZ" the header
    * "data:image/png;base64" passes and only "XYZ" is decoded.
    */
   public static ByteArrayInputStream f(String url) {
      if(!url.startsWith("data:image")) {
         throw new IllegalArgumentException("Not a valid image data URL.");
      }

      int commaIndex = url.indexOf(',');
      if(commaIndex == -1) {
         throw new IllegalArgumentException("Missing comma in data URL.");
      }

      if(!url.substring(0, commaIndex).endsWith(";base64")) {
         throw new IllegalArgumentException("Not a base64 image data URL.");
      }

      // Flag 0 is Base64.DEFAULT; malformed base64 makes Android's decoder throw
      // IllegalArgumentException.
      byte[] bytes = Base64.decode(url.substring(commaIndex + 1), 0);
      return new ByteArrayInputStream(bytes);
   }

   // Returns a random positive non-zero int.
   public static int r() {
      SecureRandom random = new SecureRandom();
      byte[] bytes = new byte[4];
      int result = 0;

      while(result == 0) {
         random.nextBytes(bytes);
         // Masking the top byte with 127 clears the sign bit, so the result lies in 0..2^31-1.
         // Bytes 0x80,0,0,1 give 0<<24|0|0|1 = 1, and an all-zero draw repeats the loop, so 0 is
         // never returned.
         result = (bytes[0] & 127) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255;
      }

      return result;
   }

   @Override
   public final com.bumptech.glide.load.data.k a(AssetManager manager, String path) {
      return new com.bumptech.glide.load.data.k(manager, path, 0);
   }

   @Override
   public final void accept(Object client, Object completion) throws RemoteException {
      // Writes the interface token and the callback binder into a parcel and sends transaction
      // code 1. `readException` rethrows any exception the remote side reported, and the finally
      // block recycles both parcels even when the call throws.
      GmsClient gmsClient = (SmsRetrieverClient)client;
      TaskCompletionSource source = (TaskCompletionSource)completion;
      SmsRetrieverService service = (SmsRetrieverService)gmsClient.getService();
      SmsResultCallback callback = new SmsResultCallback(source);
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
      int initMarker = ParcelHelper.initMarker;
      data.writeStrongBinder(callback);
      Parcel reply = Parcel.obtain();

      try {
         service.remote.transact(1, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }
   }

   @Override
   public final Object apply(Object args) {
      switch(this.c) {
      case 22:
         e((Object[])args);
         throw null;
      default:
         e((Object[])args);
         throw null;
      }
   }

   /**
    * Requires `d` to be an ArrayList.
    */
   public final void b(Object item) {
      ((ArrayList)this.d).add(item);
   }

   /**
    * Generates a key and appends it without making it primary; call `u` to make it primary. Every
    * write through `builder.d` here, in `p` and in `u` is preceded by `builder.c()`, a pattern to
    * keep for any new write.
    */
   public final synchronized void c(KeyTemplate template) throws GeneralSecurityException {
      KeysetKey key = p(template);
      com.google.crypto.tink.shaded.protobuf.v_2 builder = (KeysetBuilder)this.d;
      builder.c();
      Keyset.addKey((Keyset)builder.d, key);
   }

   /**
    * Null is ignored. Object arrays, Collections, other Iterables and Iterators are appended in
    * their iteration order. Collection is tested before Iterable so `addAll` handles it in one
    * call, and primitive arrays are not Object[], so they reach the exception.
    */
   public final void d(Object spread) {
      if(spread == null) {
         return;
      }

      if(spread instanceof Object[]) {
         Object[] array = (Object[])spread;
         if(array.length > 0) {
            ArrayList list = (ArrayList)this.d;
            // Growing once to the final size avoids repeated reallocation while the elements are
            // added.
            list.ensureCapacity(list.size() + array.length);
            Collections.addAll((ArrayList)this.d, array);
         }
      } else if(spread instanceof Collection) {
         ((ArrayList)this.d).addAll((Collection)spread);
      } else if(spread instanceof Iterable) {
         for(Object item : (Iterable)spread) {
            ((ArrayList)this.d).add(item);
         }
      } else {
         if(!(spread instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(spread.getClass()));
         }

         Iterator iterator = (Iterator)spread;
         while(iterator.hasNext()) {
            ((ArrayList)this.d).add(iterator.next());
         }
      }
   }

   /**
    * Tag 22 expects exactly 4 arguments and every other tag exactly 8; any other length is
    * rejected first.
    */
   public final Object e(Object[] args) {
      switch(this.c) {
      case 22: {
         if(args.length != 4) {
            throw new IllegalArgumentException("Array of size 4 expected but got " + args.length);
         }

         androidx.compose.foundation.text.b.v(this.d);
         Object value0 = args[0];
         Object value1 = args[1];
         Object value2 = args[2];
         Object value3 = args[3];
         throw null;
      }
      default: {
         if(args.length != 8) {
            throw new IllegalArgumentException("Array of size 8 expected but got " + args.length);
         }

         androidx.compose.foundation.text.b.v(this.d);
         Object value0 = args[0];
         Object value1 = args[1];
         Object value2 = args[2];
         Object value3 = args[3];
         Object value4 = args[4];
         Object value5 = args[5];
         Object value6 = args[6];
         Object value7 = args[7];
         throw null;
      }
      }
   }

   @Override
   public final void g(Bundle bundle) {
      ((AnalyticsConnectorImpl)(AnalyticsConnector)this.d).logEvent("clx", "_ae", bundle);
   }

   @Override
   public final ModelLoader h(MultiModelLoaderFactory factory) {
      // Tag 1 passes this object as the fetcher factory, so its `a` builds the asset fetchers. The
      // default branch does the same through `j`, which opens URIs with the ContentResolver in
      // `d`.
      switch(this.c) {
      case 1:
         return new AssetUriLoader((AssetManager)this.d, this);
      case 3:
         return new ResourceLoader((Resources)this.d, UnitModelLoader.INSTANCE);
      default:
         return new UriLoader(this);
      }
   }

   public final String i(Object value) {
      StringWriter writer = new StringWriter();

      try {
         l(writer, value);
      } catch (IOException ignored) {
         // a StringWriter does not fail on write
      }

      return writer.toString();
   }

   @Override
   public final com.bumptech.glide.load.data.e j(Uri uri) {
      return new o_2((ContentResolver)this.d, uri, 1);
   }

   @Override
   public final Object k(AnnotatedMember member) {
      return ((B_2)this.d).s.p0(member);
   }

   /**
    * A new context is built from the config on each call, so nothing carries over between
    * encodings. The writer is flushed after the context is closed so buffered output reaches it
    * before returning.
    */
   public final void l(Writer writer, Object value) throws IOException {
      EncoderConfig config = (EncoderConfig)this.d;
      EncoderContext context = new EncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
      context.add(value);
      context.close();
      context.writer.flush();
   }

   /**
    * Returns the first registered entry whose type is the class itself or a supertype, so order
    * matters. With entries [Object, String], a lookup for String gives Object's handler; with no
    * match, the result is null.
    */
   public final synchronized Handler m(Class type) {
      int size = ((List)this.d).size();

      for(int i = 0; i < size; i++) {
         TypeEntry entry = (TypeEntry)((List)this.d).get(i);
         if(entry.type.isAssignableFrom(type)) {
            return entry.handler;
         }
      }

      return null;
   }

   /**
    * Rejects a keyset with no keys; it does not check that a primary id has been set.
    */
   public final synchronized TaggedHandle n() throws GeneralSecurityException {
      Keyset keyset = (Keyset)((KeysetBuilder)this.d).a();
      if(keyset.getKeyCount() <= 0) {
         throw new GeneralSecurityException("empty keyset");
      }

      return new TaggedHandle(keyset, 16);
   }

   /**
    * Linear scan over the keys currently held by the builder.
    */
   public final synchronized boolean o(int keyId) {
      for(Iterator iterator = Collections.unmodifiableList(((Keyset)((KeysetBuilder)this.d).d).getKeyList()).iterator(); iterator.hasNext();) {
         KeysetKey key = (KeysetKey)iterator.next();
         if(key.getKeyId() == keyId) {
            return true;
         }
      }

      return false;
   }

   public final synchronized KeysetKey p(KeyTemplate template) throws GeneralSecurityException {
      KeyData keyData = Registry.newKeyData(template);
      int keyId = q();
      OutputPrefixType prefixType = template.getOutputPrefixType();
      // UNKNOWN_PREFIX is replaced by TINK; any other prefix type is kept as given.
      OutputPrefixType outputPrefixType = prefixType == OutputPrefixType.UNKNOWN_PREFIX ? OutputPrefixType.TINK : prefixType;
      com.google.crypto.tink.shaded.protobuf.v_2 builder = KeysetKey.newBuilder();
      builder.c();
      KeysetKey.setKeyData((KeysetKey)builder.d, keyData);
      builder.c();
      KeysetKey.setKeyId((KeysetKey)builder.d, keyId);
      builder.c();
      KeysetKey.setEnabled((KeysetKey)builder.d);
      builder.c();
      KeysetKey.setOutputPrefixType((KeysetKey)builder.d, outputPrefixType);
      return (KeysetKey)builder.a();
   }

   // Draws random ids until one is not yet used in the keyset.
   public final synchronized int q() {
      int keyId;
      // Draws again while `o` reports the id as taken. With about 2^31 possible ids the loop
      // normally ends after one draw.
      for(keyId = r(); o(keyId); keyId = r()) {
      }

      return keyId;
   }

   @Override
   public final void run() {
      // Tag 24 signals completion to a reactive Consumer and any other tag to a streams Consumer.
      switch(this.c) {
      case 24:
         ((reactive.Consumer)this.d).accept(reactivecore.Notification.COMPLETE);
         return;
      default:
         ((streams.Consumer)this.d).accept(streamcore.Notification.COMPLETE);
         return;
      }
   }

   /**
    * Adds the listener at most once, matched by `equals` against each pair's first element, and a
    * repeat call returns without registering again. The check and insert share the list lock,
    * while the remote registration happens outside it.
    */
   public final void s(EventListener listener) {
      com.google.android.gms.internal.measurement.c0_2 measurement = (com.google.android.gms.internal.measurement.c0_2)this.d;
      ArrayList listeners = measurement.e;
      com.google.android.gms.internal.measurement.a0_2 wrapper;

      synchronized(listeners) {
         for(int i = 0; i < measurement.e.size(); i++) {
            if(listener.equals(((Pair)measurement.e.get(i)).first)) {
               return;
            }
         }

         wrapper = new com.google.android.gms.internal.measurement.a0_2(listener);
         measurement.e.add(new Pair(listener, wrapper));
      }

      if(measurement.h != null) {
         try {
            measurement.h.registerOnMeasurementEventListener(wrapper);
            return;
         } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ignored) {
            // falls back to the queued registration below
         }
      }

      // Reached when `h` is null or the direct registration threw one of the caught exceptions.
      measurement.e(new e0_2(measurement, wrapper, 1));
   }

   /**
    * Clears the entry's references before returning it to the queue, so pooled entries do not keep
    * old data reachable.
    */
   public final synchronized void t(PooledEntry entry) {
      entry.data = null;
      entry.state = null;
      ((Queue)this.d).offer(entry);
   }

   @Override
   public final String toString() {
      switch(this.c) {
      case 6:
         // Only tag 6 appends the fragment held in `d`.
         return super.toString() + "{fragment=" + (SupportRequestManagerFragment)this.d + "}";
      default:
         return super.toString();
      }
   }

   /**
    * Searches by id. A match that is not ENABLED throws, and no match throws "key not found"; the
    * primary id is written only after both checks pass.
    */
   public final synchronized void u(int keyId) throws GeneralSecurityException {
      for(int i = 0; i < ((Keyset)((KeysetBuilder)this.d).d).getKeyCount(); i++) {
         KeysetKey key = ((Keyset)((KeysetBuilder)this.d).d).getKey(i);
         if(key.getKeyId() == keyId) {
            if(!key.getStatus().equals(KeyStatusType.ENABLED)) {
               throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + keyId);
            }

            com.google.crypto.tink.shaded.protobuf.v_2 builder = (KeysetBuilder)this.d;
            builder.c();
            Keyset.setPrimaryKeyId((Keyset)builder.d, keyId);
            return;
         }
      }

      throw new GeneralSecurityException("key not found: " + keyId);
   }

   /**
    * Tag 21 reports the ByteString length; any other tag requires an ArrayList.
    */
   public final int v() {
      switch(this.c) {
      case 21:
         return ((ByteString)this.d).size();
      default:
         return ((ArrayList)this.d).size();
      }
   }

   public final Object[] w(Object[] array) {
      // Follows ArrayList.toArray: a large enough array is filled and the slot after the last
      // element is set to null, otherwise a new array of the same component type is returned.
      return ((ArrayList)this.d).toArray(array);
   }

   /**
    * Fixes tag 13.
    */
   public c_2(Delegate delegate) {
      this.c = 13;
      f.n(delegate);
      this.d = delegate;
   }

   /**
    * Fixes tag 27 with a presized list, the form that `b`, `d`, `v` and `w` use.
    */
   public c_2(int capacity) {
      this.c = 27;
      this.d = new ArrayList<>(capacity);
   }

   /**
    * The second argument is unused. Tag 7 gets an ArrayList and any other tag gets an empty
    * ArrayDeque, the queue form that `t` offers into.
    */
   public c_2(int tag, int ignored) {
      this.c = tag;
      if(tag != 7) {
         // reads Util so that it is initialized before the queue is made
         char[] hexChars = Util.HEX_CHAR_ARRAY;
         this.d = new ArrayDeque<>(0);
         return;
      }

      this.d = new ArrayList<>();
   }

   /**
    * Ignores the value and runs the Action held in `d`.
    */
   @Override
   public final void accept(Object value) {
      ((streams.Action)this.d).run();
   }
}

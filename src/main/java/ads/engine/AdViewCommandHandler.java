/*
 * Routes one incoming ad message to a view operation on a shared container, with the branch chosen
 * by the kind fixed at construction. Create branches read position, size and content from the
 * message params, add a hidden child view with top-left margins, register per-view command objects
 * under string names in the container, and record the view in the container's id-keyed maps.
 * Remove branches take the id out of those maps, detach the view, and report to the session store
 * when a map lacks the id. Every branch first checks container.accepts(message), so rejected
 * messages are ignored. Two branches only post a task to AdSessionRegistry.
 */
package ads.engine;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.Z1;

import device.DeviceInfo;
import logging.Logger;
import session.AdSessionStore;
import tasks.MessageTask;
import tracking.ViewKind;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executors;

/**
 * Stateless apart from the two final fields, so one instance per kind can serve any number of
 * messages for its container.
 */
public final class AdViewCommandHandler implements AdListener {
   /**
    * Selects the branch in handle; values 0 to 6 have their own case, and any other value falls
    * into the default image-removal branch.
    */
   public final int kind;
   /**
    * Shared target of every branch: views are added to and removed from it, and its maps and
    * command lists are updated in step.
    */
   public final AdContainerView container;

   public AdViewCommandHandler(AdContainerView adContainer, int kindOrdinal) {
      this.kind = kindOrdinal;
      this.container = adContainer;
   }

   @Override
   public final void handle(AdMessage message) {
      AdContainerView c;
      // Each kind creates or destroys one type of child view inside the container.
      switch (this.kind) {
         // Kind 0 builds a video player view, starts preparing its media, and registers six
         // VideoView commands for it.
         case 0:
            c = this.container;
            if (c.accepts(message)) {
               int viewId = message.params.getInt("id");
               VideoPlayerView videoView = new VideoPlayerView(c.context);
               // The view's drawing and state helpers are created here, before any message value
               // is read, so they exist before the view is added to the container.
               videoView.active = true;
               videoView.paint = new Paint();
               videoView.antiAliasPaint = new Paint(1);
               videoView.drawRect = new RectF();
               videoView.info = new AdParams();
               // A single-thread executor owned by this view; kind 1 shuts it down when the view
               // is removed.
               videoView.executor = Executors.newSingleThreadExecutor();
               videoView.container = c;
               videoView.viewId = viewId;
               // The view is its own surface texture listener, so surface callbacks reach the same
               // object that holds the player.
               videoView.setSurfaceTextureListener(videoView);

               videoView.adSessionId = message.params.getString("ad_session_id");
               videoView.x = message.params.getInt("x");
               videoView.y = message.params.getInt("y");
               videoView.width = message.params.getInt("width");
               videoView.height = message.params.getInt("height");
               videoView.enableTimer = message.params.getBoolean("enable_timer");
               videoView.enableProgress = message.params.getBoolean("enable_progress");
               videoView.filePath = message.params.getString("filepath");
               videoView.videoWidth = message.params.getInt("video_width");
               videoView.videoHeight = message.params.getInt("video_height");
                  
               Z1.j().l().getClass();
               // Density is kept on the view and used below to size the progress indicator in
               // pixels.
               videoView.density = DeviceInfo.density();
               Logger.log("Original video dimensions = " + videoView.videoWidth + "x" + videoView.videoHeight, 0, 3, true);
                
               // 4 is View.INVISIBLE, so the view takes its place in the layout but is not drawn
               // when added.
               videoView.setVisibility(4);
                
               // Width and height come straight from the message; left and top margins place the
               // view at (x, y) inside the frame, and gravity 0 adds no extra alignment.
               LayoutParams params = new LayoutParams(videoView.width, videoView.height);
               params.setMargins(videoView.x, videoView.y, 0, 0);
               params.gravity = 0;
               c.addView(videoView, params);
                
               // The progress indicator is only added when enable_progress is set and a context is
               // available from Z1.f; otherwise the view has no progress bar.
               if (videoView.enableProgress) {
                    Context context = Z1.f;
                    if (context != null) {
                         videoView.progressBar = new ProgressBar(context);
                         // A 100-unit square scaled by density, so density 2.0 gives a 200 by 200
                         // pixel indicator.
                         int size = (int)(100.0F * videoView.density);
                         // Gravity 17 is Gravity.CENTER, centering the indicator in the container
                         // rather than over the video's own bounds.
                         LayoutParams indicatorParams = new LayoutParams(size, size, 17);
                         c.addView(videoView.progressBar, indicatorParams);
                    }
               }
   
               // A fresh player is created for each view; prepared stays false until the
               // asynchronous preparation finishes.
               videoView.player = new MediaPlayer();
               videoView.prepared = false;

               try {
                  // Any path starting with "http" (so "https" too) is streamed by URL and marks
                  // the view remote; any other path is opened as a local file and passed as a file
                  // descriptor.
                  if(!videoView.filePath.startsWith("http")) {
                     FileInputStream stream = new FileInputStream(videoView.filePath);
                     videoView.player.setDataSource(stream.getFD());
                  } else {
                     videoView.remote = true;
                     videoView.player.setDataSource(videoView.filePath);
                  }

                  // The listeners are attached before prepareAsync so that the prepared, error and
                  // completion callbacks all reach the view.
                  videoView.player.setOnErrorListener(videoView);
                  videoView.player.setOnPreparedListener(videoView);
                  videoView.player.setOnCompletionListener(videoView);
                  videoView.player.prepareAsync();
               } catch (IOException cause) {
                  String err = "Failed to create/prepare MediaPlayer: " + cause.toString();
                  Z1.j().n().g(err, 0, 0, false);
                  videoView.fail();
               }

               // Each command's second argument is the operation number paired with the name
               // registered next to it, from 0 for play to 5 for set_volume; the command objects
               // go in commands and the names in commandNames.
               VideoViewCommand videoCommand = new VideoViewCommand(videoView, 0);
               Z1.f("VideoView.play", videoCommand);
               (c.commands).add(videoCommand);
               videoCommand = new VideoViewCommand(videoView, 1);
               Z1.f("VideoView.set_bounds", videoCommand);
               (c.commands).add(videoCommand);
               videoCommand = new VideoViewCommand(videoView, 2);
               Z1.f("VideoView.set_visible", videoCommand);
               (c.commands).add(videoCommand);
               videoCommand = new VideoViewCommand(videoView, 3);
               Z1.f("VideoView.pause", videoCommand);
               (c.commands).add(videoCommand);
               videoCommand = new VideoViewCommand(videoView, 4);
               Z1.f("VideoView.seek_to_time", videoCommand);
               (c.commands).add(videoCommand);
               videoCommand = new VideoViewCommand(videoView, 5);
               Z1.f("VideoView.set_volume", videoCommand);
               (c.commands).add(videoCommand);
               (c.commandNames).add("VideoView.play");
               (c.commandNames).add("VideoView.set_bounds");
               (c.commandNames).add("VideoView.set_visible");
               (c.commandNames).add("VideoView.pause");
               (c.commandNames).add("VideoView.seek_to_time");
               (c.commandNames).add("VideoView.set_volume");
               (c.videoViews).put(viewId, videoView);
               (c.views).put(viewId, videoView);
               // Registration happens last, after the view is placed and indexed under its id in
               // both videoViews and views.
               c.register(videoView, ViewKind.OTHER);
            }
            break;
         // Kind 1 removes a video view by id, releasing its player and stopping its executor.
         case 1:
            c = this.container;
            if (c.accepts(message)) {
               int viewId = message.params.getInt("id");
               // Both maps are cleared before checking, so an id found in only one map still loses
               // that entry and the failure is reported.
               View view = (View)(c.views).remove(Integer.valueOf(viewId));
               VideoPlayerView videoView = (VideoPlayerView)(c.videoViews).remove(Integer.valueOf(viewId));
               if(view != null && videoView != null) {
                  // The player is only released when one exists.
                  if(videoView.player != null) {
                     videoView.release();
                  }

                  // A running timer is only flagged through released here.
                  if(videoView.timer != null) {
                     videoView.released = true;
                  }

                  // Shutting down the single-thread executor lets queued work finish but accepts
                  // no new tasks for this view.
                  videoView.executor.shutdown();
                  c.removeView(videoView);
               } else {
                  // Unknown or half-registered ids are reported to the session store under the
                  // message's session id instead of throwing.
                  AdSessionStore store = Z1.j().k();
                  String err = sg.bigo.ads.ad.interstitial.e.k_2.b(viewId, "");
                  String sessionId = message.sessionId;
                  store.getClass();
                  AdSessionStore.report(sessionId, err);
               }
            }
            break;
         // Kind 2 does no work itself; it hands the message to a MessageTask posted through
         // AdSessionRegistry.
         case 2:
            if(this.container.accepts(message)) {
               AdSessionRegistry.post(new MessageTask(this, false, message, 27));
            }
            break;
         // Kind 3 likewise defers, posting a CommandTask built with this handler and the message.
         case 3:
            if(this.container.accepts(message)) {
               AdSessionRegistry.post(new CommandTask(1, this, message));
            }
            break;
         // Kind 4 builds a text-style view: an editable text view when "editable" is set, else a
         // styled button when "button" is set, else a plain button. "editable" is checked first,
         // so a message with both flags yields editable text.
         case 4:
            c = this.container;
            if (c.accepts(message)) {
               AdParams messageParams = message.params;
               int viewId = messageParams.getInt("id");
               View view;
               TextView textView;
               ButtonView button;
               
               if (messageParams.getBoolean("editable")) {
                 textView = new EditableTextView(c.context);
                   
                 ((EditableTextView)textView).viewId = viewId;
                 ((EditableTextView)textView).container = c;
                 ((EditableTextView)textView).adSessionId = message.params.getString("ad_session_id");
                 ((EditableTextView)textView).x = message.params.getInt("x");
                 ((EditableTextView)textView).y = message.params.getInt("y");
                 ((EditableTextView)textView).width = message.params.getInt("width");
                 ((EditableTextView)textView).height = message.params.getInt("height");
                 ((EditableTextView)textView).fontFamily = message.params.getInt("font_family");
                 ((EditableTextView)textView).fontStyle = message.params.getInt("font_style");
                 ((EditableTextView)textView).fontSize = message.params.getInt("font_size");
                 ((EditableTextView)textView).backgroundColor = message.params.getString("background_color");
                 ((EditableTextView)textView).fontColor = message.params.getString("font_color");
                 ((EditableTextView)textView).text = message.params.getString("text");
                 ((EditableTextView)textView).alignX = message.params.getInt("align_x");
                 ((EditableTextView)textView).alignY = message.params.getInt("align_y");
                   
                 // Starts invisible, as the video view does, and is placed by its x and y margins.
                 textView.setVisibility(4);
                 LayoutParams params = new LayoutParams(((EditableTextView)textView).width, ((EditableTextView)textView).height);
                 params.setMargins(((EditableTextView)textView).x, ((EditableTextView)textView).y, 0, 0);
                 params.gravity = 0;
                 c.addView(textView, params);
                   
                 // font_family 0 to 3 pick the default, serif, sans-serif or monospace typeface;
                 // any other value keeps the view's existing typeface.
                 switch(((EditableTextView)textView).fontFamily) {
                 case 0:
                   textView.setTypeface(Typeface.DEFAULT);
                   break;
                 case 1:
                   textView.setTypeface(Typeface.SERIF);
                   break;
                 case 2:
                   textView.setTypeface(Typeface.SANS_SERIF);
                   break;
                 case 3:
                   textView.setTypeface(Typeface.MONOSPACE);
                 }

                 // font_style 0 to 3 match Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC, applied
                 // on top of the typeface chosen above, so the family must be set first.
                 switch(((EditableTextView)textView).fontStyle) {
                 case 0:
                   textView.setTypeface(textView.getTypeface(), 0);
                   break;
                 case 1:
                   textView.setTypeface(textView.getTypeface(), 1);
                   break;
                 case 2:
                   textView.setTypeface(textView.getTypeface(), 2);
                   break;
                 case 3:
                   textView.setTypeface(textView.getTypeface(), 3);
                 }

                 textView.setText(((EditableTextView)textView).text);
                 // TextView.setTextSize(float) takes scaled pixels, so a font_size of 14 is 14sp
                 // rather than 14 raw pixels.
                 textView.setTextSize(((EditableTextView)textView).fontSize);
                 // Horizontal and vertical alignment are converted separately (the boolean marks
                 // the x axis) and OR-ed into one gravity value.
                 textView.setGravity(EditableTextView.alignment(((EditableTextView)textView).alignX, true) | EditableTextView.alignment(((EditableTextView)textView).alignY, false));

                 // An empty color string leaves the default background; only a non-empty string is
                 // parsed and applied. The font color on the next check follows the same rule.
                 if(!((EditableTextView)textView).backgroundColor.equals("")) {
                   textView.setBackgroundColor(AdSessionRegistry.parseColor(((EditableTextView)textView).backgroundColor));
                 }

                 if(!((EditableTextView)textView).fontColor.equals("")) {
                   textView.setTextColor(AdSessionRegistry.parseColor(((EditableTextView)textView).fontColor));
                 }

                 // Ten commands are registered, operations 1 to 9 in order and then 0 for align,
                 // each stored in commands with its name added to commandNames.
                 TextViewCommand textCommand = new TextViewCommand((EditableTextView)textView, 1);
                 Z1.f("TextView.set_visible", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 2);
                 Z1.f("TextView.set_bounds", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 3);
                 Z1.f("TextView.set_font_color", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 4);
                 Z1.f("TextView.set_background_color", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 5);
                 Z1.f("TextView.set_typeface", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 6);
                 Z1.f("TextView.set_font_size", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 7);
                 Z1.f("TextView.set_font_style", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 8);
                 Z1.f("TextView.get_text", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 9);
                 Z1.f("TextView.set_text", textCommand);
                 (c.commands).add(textCommand);
                 textCommand = new TextViewCommand((EditableTextView)textView, 0);
                 Z1.f("TextView.align", textCommand);
                 (c.commands).add(textCommand);
                 (c.commandNames).add("TextView.set_visible");
                 (c.commandNames).add("TextView.set_bounds");
                 (c.commandNames).add("TextView.set_font_color");
                 (c.commandNames).add("TextView.set_background_color");
                 (c.commandNames).add("TextView.set_typeface");
                 (c.commandNames).add("TextView.set_font_size");
                 (c.commandNames).add("TextView.set_font_style");
                 (c.commandNames).add("TextView.get_text");
                 (c.commandNames).add("TextView.set_text");
                 (c.commandNames).add("TextView.align");
                 (c.textViews).put(viewId, textView);
                 (c.views).put(viewId, textView);
                 (c.editableFlags).put(viewId, Boolean.TRUE);
                 // The editable flag TRUE tells kind 5 to look this id up in textViews rather than
                 // buttons.
                 view = textView;
               } else if (messageParams.getBoolean("button")) {
                 // Unlike the plain button below, this variant is built with the device-default
                 // button style.
                 final ButtonView btn = new ButtonView(c.context, null, android.R.style.Widget_DeviceDefault_Button);
                 button = btn;
                 btn.viewId = viewId;
                 btn.message = message;
                 btn.container = c;
                 // setup() runs only after the id, message and container have been assigned.
                 btn.setup();

                 (c.buttons).put(viewId, button);
                 (c.views).put(viewId, button);
                 (c.editableFlags).put(viewId, Boolean.valueOf(false));
                 view = button;
               } else {
                 button = new ButtonView(c.context);
                 button.viewId = viewId;
                 button.message = message;
                 button.container = c;
                   
                 button.setup();

                 (c.buttons).put(viewId, button);
                 (c.views).put(viewId, button);
                 (c.editableFlags).put(viewId, Boolean.valueOf(false));
                 view = button;
               }
               // Only one register call covers all three variants, using the view chosen in the
               // branch above.
               c.register(view, ViewKind.OTHER);
            }
            break;
         // Kind 5 removes a text view or button by id.
         case 5:
            c = this.container;
            if (c.accepts(message)) {
               int viewId = message.params.getInt("id");
               View view = (View)(c.views).remove(Integer.valueOf(viewId));
               Boolean editable = (Boolean) c.editableFlags.remove(Integer.valueOf(viewId));
               // The flag stored at creation picks the map: TRUE means textViews, while FALSE or a
               // missing flag means buttons. An unknown id leaves the flag null, both lookups fail
               // and the error is reported.
               TextView textView = Boolean.TRUE.equals(editable) ? (TextView)(c.textViews).remove(Integer.valueOf(viewId)) : (TextView)c.buttons.remove(Integer.valueOf(viewId));
               if (view != null && textView != null) {
                 c.removeView(textView);
               } else {
                   AdSessionStore store = Z1.j().k();
                   String err = sg.bigo.ads.ad.interstitial.e.k_2.b(viewId, "");
                   String sessionId = message.sessionId;
                   store.getClass();
                   AdSessionStore.report(sessionId, err);
               }
            }
            break;
         // Kind 6 builds an image view from a local file and registers three ImageView commands.
         case 6:
            c = this.container;
            if (c.accepts(message)) {
               int viewId = message.params.getInt("id");
               AdImageView imgView = new AdImageView(c.context);
               
               imgView.viewId = viewId;
               imgView.container = c;
               imgView.adSessionId = message.params.getString("ad_session_id");
               imgView.x = message.params.getInt("x");
               imgView.y = message.params.getInt("y");
               imgView.width = message.params.getInt("width");
               imgView.height = message.params.getInt("height");
               imgView.filePath = message.params.getString("filepath");
               imgView.dpi = message.params.getBoolean("dpi");
               imgView.invertY = message.params.getBoolean("invert_y");
               imgView.wrapContent = message.params.getBoolean("wrap_content");
                  
               // The image is loaded from the file path as a file URI before any sizing, since the
               // dpi branch reads the drawable's intrinsic size.
               imgView.setImageURI(Uri.fromFile(new File(imgView.filePath)));
               
               // With dpi set, the height is scaled by density and the width keeps the image's
               // aspect ratio. Example: height 50, density 2 and a 200 by 100 drawable give scale
               // 50*2/100 = 1.0, so height 100 and width 200.
               if(imgView.dpi) {
                  Z1.j().l().getClass();
                  float density = DeviceInfo.density();
                  float scale = (float)imgView.height * density / (float)imgView.getDrawable().getIntrinsicHeight();
                  imgView.height = (int)((float)imgView.getDrawable().getIntrinsicHeight() * scale);
                  imgView.width = (int)((float)imgView.getDrawable().getIntrinsicWidth() * scale);
                  // x is then moved left by the scaled width, and y moves up by the height, or
                  // down when invert_y is set; in the example x drops by 200 and y changes by 100.
                  imgView.x -= imgView.width;
                  
                  if(imgView.invertY) {
                     imgView.y += imgView.height;
                  } else {
                     imgView.y -= imgView.height;
                  }
               }

               imgView.setVisibility(4);
               LayoutParams params;
               
               // -2 is LayoutParams.WRAP_CONTENT, so wrap_content ignores the width and height but
               // still uses the x and y margins, including any dpi shift.
               if(imgView.wrapContent) {
                  params = new LayoutParams(-2, -2);
               } else {
                  params = new LayoutParams(imgView.width, imgView.height);
               }

               params.setMargins(imgView.x, imgView.y, 0, 0);
               params.gravity = 0;
               c.addView(imgView, params);
               // Operations 0 to 2 map to set_visible, set_bounds and set_image, in the same
               // pairing of number and name as the other view types.
               AdViewUpdater imageCommand = new AdViewUpdater(imgView, 0);
               Z1.f("ImageView.set_visible", imageCommand);
               (c.commands).add(imageCommand);
               imageCommand = new AdViewUpdater(imgView, 1);
               Z1.f("ImageView.set_bounds", imageCommand);
               (c.commands).add(imageCommand);
               imageCommand = new AdViewUpdater(imgView, 2);
               Z1.f("ImageView.set_image", imageCommand);
               (c.commands).add(imageCommand);
               (c.commandNames).add("ImageView.set_visible");
               (c.commandNames).add("ImageView.set_bounds");
               (c.commandNames).add("ImageView.set_image");
               (c.images).put(viewId, imgView);
               (c.views).put(viewId, imgView);
               c.register(imgView, ViewKind.OTHER);
            }
            break;
         // The default branch removes an image view, and every kind outside 0 to 6 ends up here.
         default:
            c = this.container;
            if(c.accepts(message)) {
               int viewId = message.params.getInt("id");
               View view = (View)(c.views).remove(Integer.valueOf(viewId));
               // Both maps are cleared before the null check, as in the other removal branches,
               // and a miss in either is reported.
               AdImageView imageView = (AdImageView)(c.images).remove(Integer.valueOf(viewId));
               if(view != null && imageView != null) {
                  c.removeView(imageView);
               } else {
                  AdSessionStore store = Z1.j().k();
                  String err = sg.bigo.ads.ad.interstitial.e.k_2.b(viewId, "");
                  String sessionId = message.sessionId;
                  store.getClass();
                  AdSessionStore.report(sessionId, err);
               }
            }
      }

   }
}

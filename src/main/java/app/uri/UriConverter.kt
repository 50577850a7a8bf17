/*
 * Converts one kind of image source, such as bytes, URIs, resource ids or strings, into a
 * ByteBuffer, File or Uri, with each instance fixed to one input type by kind. invoke casts data
 * to the type its kind expects, so a mismatched pair throws ClassCastException. Inputs it cannot
 * map return null.
 */
package app.uri

import source.AssetUri
import app.load.LoadContext
import util.UriUtils
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import kotlin.text.StringsKt

public class UriConverter(public val kind: Int) {

   // kind: 0 byte array, 1 file uri, 2 asset uri, 3 resource id, 4 resource uri, else string
   public operator fun invoke(`data`: Any, context: LoadContext): Any? {
      when (this.kind) {
         // ByteBuffer.wrap shares the array rather than copying it.
         0 -> return ByteBuffer.wrap(`data` as ByteArray)
         1 -> {
            val uri: Uri = `data` as Uri
            // Reserved URIs are declined with null instead of being mapped to a file.
            if (UriUtils.isReservedUri(uri)) {
               return null
            } else {
               val scheme: String? = uri.getScheme();
               // Only URIs with no scheme or the file scheme, whose path passes the check on '/'
               // and has a first segment, become a File. All others fall through to null.
               if (scheme == null || scheme == "file") {
                  val path: String? = uri.getPath();
                  val pathOrEmpty: String;
                  if (path == null) {
                     pathOrEmpty = "";
                  } else {
                     pathOrEmpty = path;
                  }

                  if (StringsKt.L(pathOrEmpty, '/') && uri.getPathSegments().firstOrNull() != null) {
                     val target: Uri;
                     // The scheme is cleared before toString so the File path does not begin with
                     // file:.
                     if (uri.getScheme() != null) {
                        target = uri.buildUpon().scheme(null).build();
                     } else {
                        target = uri;
                     }

                     val file: File = File(target.toString());
                     return file;
                  }
               }

               return null
            }
         }
         // Asset sources already carry their Uri.
         2 -> return (`data` as AssetUri).uri
         3 -> {
            val appContext: Context = context.context
            val resId: Int = (`data` as Number).toInt()

            // Looking up the entry name confirms the id exists. A missing id raises
            // NotFoundException and yields null instead of an unusable URI.
            try {
               val entryName: String? = appContext.getResources().getResourceEntryName(resId)
               if (entryName == null) {
                  return null
               }
            } catch (e: Resources.NotFoundException) {
               return null
            }

            val resourceUri: Uri = Uri.parse("android.resource://" + appContext.getPackageName() + "/" + resId)
            return resourceUri
         }
         4 -> {
            val resourceUri: Uri = `data` as Uri
            if (resourceUri.getScheme() == "android.resource") {
               val authority: String? = resourceUri.getAuthority()
               // Only android.resource URIs are resolved, and only when the authority is present
               // and passes the check and there are exactly two path segments, type then name.
               if (authority != null && !StringsKt.D(authority) && resourceUri.getPathSegments().size == 2) {
                  var packageName: String? = resourceUri.getAuthority()
                  if (packageName == null) {
                     packageName = "";
                  }

                  val resources: Resources = context.context.getPackageManager().getResourcesForApplication(packageName)
                  val pathSegments: List<String> = resourceUri.getPathSegments()
                  val identifier: Int = resources.getIdentifier(pathSegments.get(1),
                     pathSegments.get(0),
                     packageName
                  )

                  // An unknown name resolves to 0, which throws instead of producing a URI.
                  if (identifier == 0) {
                     throw IllegalStateException(("Invalid android.resource URI: " + resourceUri).toString())
                  }

                  // The result uses the numeric id, the same form that kind 3 builds.
                  return Uri.parse("android.resource://$packageName/$identifier")
               }
            }

            return null
         }
         else -> return Uri.parse(`data` as String)
      }
   }
}

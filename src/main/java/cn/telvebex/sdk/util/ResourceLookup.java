/*
 * Resolves Android resources by name within one package, using the Resources and package name that
 * init stores in static fields. init must run before any lookup. Until then every id getter
 * returns 0, getDrawable returns null and the string getters return the name wrapped as
 * "!!name!!". Each id getter is a single getIdentifier call for one resource type, and the value
 * getters build on those calls, treating id 0 as a missing resource.
 */
package cn.telvebex.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceLookup
{
    /**
     * Shared by every lookup; null until init and replaced on each init call.
     */
    private static Resources resources;
    /**
     * Default package passed to every getIdentifier call.
     */
    private static String packageName;
    
    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so 0 means both "not
     * initialised" and "not found".
     */
    public static int getMenuId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "menu", ResourceLookup.packageName);
    }
    
    public static int getAnimId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "anim", ResourceLookup.packageName);
    }
    
    public static int getColorId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "color", ResourceLookup.packageName);
    }
    
    public static int getDrawableId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "drawable", ResourceLookup.packageName);
    }
    
    public static int getDimenId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "dimen", ResourceLookup.packageName);
    }
    
    public static int getLayoutId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "layout", ResourceLookup.packageName);
    }
    
    /**
     * Package-private; used by getQuantityString.
     */
    static int getPluralsId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "plurals", ResourceLookup.packageName);
    }
    
    public static int getIdId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "id", ResourceLookup.packageName);
    }
    
    public static int getStringId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "string", ResourceLookup.packageName);
    }
    
    /**
     * Unlike getString, a missing string gives "" here, while an uninitialised lookup still gives
     * the marker: getStringOrEmpty("title") returns "" if no string named title exists, but
     * "!!title!!" before init.
     */
    public static String getStringOrEmpty(final String property) {
        String value = "";
        if (ResourceLookup.resources == null) {
        	value = "!!" + property + "!!";
        }
        else {
        	final int id = getStringId(property);
            if (id == 0) {
                value = "";
            }
            else {
                value = ResourceLookup.resources.getString(id);
            }
        }
        return value;
    }
    
    public static int getArrayId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "array", ResourceLookup.packageName);
    }
    
    public static int getStyleId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "style", ResourceLookup.packageName);
    }
    
    public static int getXmlId(final String property) {
        return ResourceLookup.resources == null ? 0 : ResourceLookup.resources.getIdentifier(property, "xml", ResourceLookup.packageName);
    }
    
    /**
     * Returns null both before init and when no drawable of that name exists, so callers must
     * check for null.
     */
    public static Drawable getDrawable(final String property) {
        Drawable value = null;
        if (ResourceLookup.resources != null) {
            final int id = getDrawableId(property);
            if (id != 0) {
                value = ResourceLookup.resources.getDrawable(id);
            }
        }
        return value;
    }
    
    /**
     * A missing string and a missing init both give the marker, for example "!!title!!", so gaps
     * show up as visible text instead of failing.
     */
    public static String getString(final String property) {
    	String value = "";
        if(ResourceLookup.resources==null) {
        	value = "!!" + property + "!!";
        } else {
            final int id = getStringId(property);
            if(id==0) {
            	value = "!!" + property + "!!";
            } else {
            	value = ResourceLookup.resources.getString(id);
            }
        }
        return value;
    }
    
    /**
     * quantity picks the plural form by the current locale's rules, and formatArgs fill its
     * placeholders; a missing plurals entry gives "!!name!!".
     */
    public static String getQuantityString(final String property, final int quantity, final Object[] formatArgs) {
        String value = "";
        if (ResourceLookup.resources == null) {
        	value = "!!" + property + "!!";
        }
        else {
            final int pluralsId = getPluralsId(property);
            if (pluralsId == 0) {
            	value = "!!" + property + "!!";
            }
            else {
                value = ResourceLookup.resources.getQuantityString(pluralsId, quantity, formatArgs);
            }
        }
        return value;
    }
    
    /**
     * Must be called before any lookup; a later call replaces both the Resources and the package
     * name for all callers.
     */
    public static void init(final Context context) {
        ResourceLookup.resources = context.getResources();
        ResourceLookup.packageName = context.getPackageName();
    }
}

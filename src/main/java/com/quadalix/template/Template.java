package com.quadalix.template;

import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

/**
 * Expands markers in a StringBuffer in place: charForm{key} for values, and charForm
 * if/ifnot/endif{key} blocks.
 */
public class Template {
  public static final char DEFAULT_CHARACTER = '$';
  /**
   * Messages come from com.quadalix.template.resources.Template and load when the class
   * initializes.
   */
  private static Resources res = new BundleResources(Template.class);
  
  /**
   * Puts the specified String to the template.
   * 
   * @param template The template to put the String to. 
   * @param key The key under which the String is stored.
   * @param string The String to put into the template.
   * @param charForm The character preceding the template key.
   * @return true if there was a replacement.
   */
  public static boolean put(StringBuffer template,String key,String string,char charForm) {
    // With key "name" and the default character the marker is "${name}".
    String templateKey = charForm + "{" + key + "}";
    
    boolean replaced = false;
    int from = 0;
    
    // Every occurrence is replaced, not just the first. Each search starts after the text just
    // put, so a value that holds the marker itself is kept as it is.
    while (true) {
      int index = template.indexOf(templateKey,from); 
      if (index != -1) {
        template.replace(index,index+templateKey.length(),string);
        from = index + string.length();
        replaced = true;
      }
      else {
        break;
      }
    }
    
    return replaced;
  }
  
  /**
   * Puts the specified String to the template.
   * 
   * @param template The template to put the String to. 
   * @param key The key under which the String is stored.
   * @param string The String to put into the template.
   * @return true if there was a replacement. 
   */
  public static boolean put(StringBuffer template,String key,String string) {
    return put(template,key,string,DEFAULT_CHARACTER);
  } 
  
  /**
   * Puts the specified StringBuffer to the template.
   * 
   * @param template The template to put the String to. 
   * @param key The key under which the String is stored.
   * @param buffer The StringBuffer to put into the template.
   * @param charForm The character preceding the template key.
   */
  public static void put(StringBuffer template,String key,StringBuffer buffer,char charForm) {
    put(template,key,buffer.toString(),charForm);
  }
  
  /**
   * Puts the specified StringBuffer to the template.
   * 
   * @param template The template to put the String to. 
   * @param key The key under which the String is stored.
   * @param buffer The StringBuffer to put into the template.
   */
  public static void put(StringBuffer template,String key,StringBuffer buffer) {
    put(template,key,buffer.toString(),DEFAULT_CHARACTER);
  }
  
  /**
   * Sets conditional part.
   * 
   * @param template The template.
   * @param key The key of the conditional part.
   * @param condition The flag indicating whether the part should be included
   *                  in the generated template.
   * @param begin The key indicating begin.
   * @param end The key indicating end.
   */
  public static void setCondition(StringBuffer template,String key,boolean condition,String begin,String end) {
    // Each pass removes at least the begin marker, so the loop stops once no begin marker remains.
    while (true) {
      int beginIndex = template.indexOf(begin); 
      if (beginIndex == -1) {
        break;
      }
      
      // The end marker is searched only after this begin marker, so each begin pairs with the
      // nearest following end.
      int endIndex = template.indexOf(end,beginIndex);
      if (endIndex == -1) {
        // A begin marker without a matching end aborts with a message that names the key.
        throw new RuntimeException(res.getString("no.matching.if.end",key));
      }
      
      if (condition == true) {
        template.delete(beginIndex,beginIndex+begin.length());
        // Deleting the begin marker shifts everything after it left, so the end position moves
        // back by its length.
        endIndex -= begin.length();
        template.delete(endIndex,endIndex+end.length());
      } else {
        // A false condition drops the whole block, markers included.
        template.delete(beginIndex,endIndex+end.length());
      }
    }
  }
  
  /**
   * Sets (part of template) by checking the passed condition.
   * 
   * @param template The template to set.
   * @param key The key under which the condition is stored.
   * @param condition The flag indicating whether this part should be in the 
   *                  generated template.
   * @param charForm The character preceding the keywords <b><i>...</i>if<i>...</i>...</b> and 
   *                 <b><i>...</i>endif<i>...</i></b>.                
   */
  public static void setIf(StringBuffer template,String key,boolean condition,char charForm) {
    String begin = charForm + "if{" + key + "}";
    String beginNot = charForm + "ifnot{" + key + "}";
    String end = charForm + "endif{" + key + "}";
    
    // Both kinds of block share the same endif marker. The if blocks are handled first, so each
    // takes the nearest endif and later ifnot blocks match the remaining ones.
    setCondition(template,key,condition,begin,end);
    // The ifnot block is kept exactly when the if block is dropped.
    setCondition(template,key,!condition,beginNot,end);
  }
  
  /**
   * Sets (part of template) by checking the passed condition.
   * 
   * @param template The template to set.
   * @param key The key under which the condition is stored.
   * @param condition The flag indicating whether this part should be in the 
   *                  generated template.
   */
  public static void setIf(StringBuffer template,String key,boolean condition) {
    setIf(template,key,condition,DEFAULT_CHARACTER);
  }

  /**
   * Leaves part of the template which is within <b>$if{...} ... $endif{...}</b>.
   * 
   * @param template The template to set.
   * @param key The key of the condition.
   * @param charForm The character preceding the keywords <b><i>...</i>if<i>...</i>...</b> and 
   *                 <b><i>...</i>endif<i>...</i></b>.                
   */
  public static void setIfTrue(StringBuffer template,String key,char charForm) {
    setIf(template,key,true,charForm);
  }
  
  /**
   * Leaves part of the template which is within <b>$if{...} ... $endif{...}</b>.
   * 
   * @param template The template to set.
   * @param key The key of the condition.
   */
  public static void setIfTrue(StringBuffer template,String key) {
    setIf(template,key,true,DEFAULT_CHARACTER);
  }
  
  /**
   * Removes part of the template which is within <b>$if{...} ... $endif{...}</b>.
   * 
   * @param template The template to set.
   * @param key The key of the condition.
   * @param charForm The character preceding the keywords <b><i>...</i>if<i>...</i>...</b> and 
   *                 <b><i>...</i>endif<i>...</i></b>.                
   */
  public static void setIfFalse(StringBuffer template,String key,char charForm) {
    setIf(template,key,false,charForm);
  }
  
  /**
   * Removes part of the template which is within <b>$if{...} ... $endif{...}</b>.
   * 
   * @param template The template to set.
   * @param key The key of the condition.
   */
  public static void setIfFalse(StringBuffer template,String key) {
    setIf(template,key,false,DEFAULT_CHARACTER);
  }
}

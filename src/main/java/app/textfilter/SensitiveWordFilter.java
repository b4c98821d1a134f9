/*
 * Process-wide sensitive-word matcher over a character trie that init builds with TrieBuilder.
 * matchLength walks the trie from one position; findAllMatches, containsSensitive and
 * replaceSensitive try it at each start index. Until init is called the trie is null and nothing
 * matches.
 */
package app.textfilter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {
    /**
     * Any match type other than MIN_MATCH_TYPE behaves like the longest match.
     */
    public static int MIN_MATCH_TYPE = 1;
    public static int MAX_MATCH_TYPE = 2;
    // 敏感词树
    @SuppressWarnings("rawtypes")
    private Map wordTree = null;

    private SensitiveWordFilter() {
    }


    private static volatile SensitiveWordFilter instance;

    /**
     * Double-checked locking on the volatile field creates the single instance lazily.
     */
    public static SensitiveWordFilter getInstance() {
        if (instance == null) {
            synchronized (SensitiveWordFilter.class) {
                if (instance == null) {
                    instance = new SensitiveWordFilter();
                }
            }
        }
        return instance;
    }

    /**
     * Concatenates word lengthWord times, and at least once; ("*", 3) gives "***".
     */
    private String repeatString(String word, int lengthWord)
    {
        String result = word;
        for (int i = 1; i < lengthWord; i++)
        {
            result += word;
        }
        return  result;
    }

    /**
     * Walks the trie from beginIndex and returns the length up to the last word end reached, or 0
     * if none was. MIN stops at the first word end, MAX walks as far as the trie allows. With
     * words {"ab"}, text "xaby" and beginIndex 1 this gives 2.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public int matchLength(String text, int beginIndex, int matchType){
        if (text == null)
            return 0;
        boolean flag = false;
        int length = 0;
        int endLength = 0;
        // Null only before init has run; the loop then skips every character and returns 0.
        Map nowMap = wordTree;
        for (int i = beginIndex; i < text.length(); i++) {
            char word = text.charAt(i);
            // 获取指定key
            if(nowMap == null) continue;
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {
                length++;
                if ("1".equals(nowMap.get("isEnd"))) {
                    flag = true;
                    endLength = length;
                    // With words {"ab", "abc"} and text "abcd" from index 0, MIN stops here at 2,
                    // while MAX goes on to "c" and returns 3.
                    if (MIN_MATCH_TYPE == matchType) {
                        break;
                    }
                }
            } else
                break;
        }
        return endLength >= 1 && flag ? endLength : 0;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Set<String> findAllMatches(String text, int matchType) {
        Set<String> sensitiveWordList = new HashSet<String>();
        if (text == null)
            return sensitiveWordList;
        for (int i = 0; i < text.length(); i++) {
            int length = matchLength(text, i, matchType); // 判断是否包含敏感字符
            if (length > 0) { 
                String sensitiveWord = text.substring(i, i + length);
                sensitiveWordList.add(sensitiveWord);
                // Scanning resumes just after the matched word, and the set drops duplicates, so
                // "abab" with the word "ab" yields a single entry.
                i = i + length - 1; 
            }
        }
        return sensitiveWordList;
    }

    /**
     * Replaces the whole trie. A null array leaves it null, because TrieBuilder.build then returns
     * its unset tree.
     */
    public void init(String[] sensitiveWord) {
        TrieBuilder builder = new TrieBuilder();
        wordTree = builder.build(sensitiveWord);
    }

    public boolean containsSensitive(String text, int matchType) {
        if (text == null) return false;
        boolean flag = false;

        for (int i = 0; i < text.length(); i++) {
            int matchFlag = matchLength(text, i, matchType); 
            if (matchFlag > 0) { 
                flag = true;
            }
        }
        return flag;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public String replaceSensitive(String text, int matchType, String replaceChar) {
        if (text == null) return "";
        String resultTxt = text;
        Set<String> set = findAllMatches(text, matchType); 

        for (String word : set) {
            String replaceString = repeatString(replaceChar, word.length());
            // String.replace rewrites every occurrence of each found word, so "abab" with the word
            // "ab" becomes "****".
            resultTxt = resultTxt.replace(word, replaceString);
        }
        return resultTxt;
    }

}

/*
 * Builds the nested-map trie that SensitiveWordFilter walks. Each node maps Character keys to
 * child nodes and holds an "isEnd" String entry set to "1" where a word ends; the root carries no
 * isEnd.
 */
package app.textfilter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrieBuilder {
    private String charset = "GBK";

    public HashMap wordTree;

    @SuppressWarnings("rawtypes")
    private void buildTree(Set<String> wordSet) {
        wordTree = new HashMap(wordSet.size());
        // 初始化敏感词库
        for (String word : wordSet) {
            Map nowMap = wordTree;
            for (int i = 0; i < word.length(); i++) {
                // 转换成char型
                char keyChar = word.charAt(i);
                Object tempMap = nowMap.get(keyChar);
                if (tempMap != null) {
                    nowMap = (Map) tempMap;
                } else { // 不存在则构建一个map，并添加到当前nowMap中
                    // Nodes start at "0", only a word's last character sets "1", and no node is
                    // reset, so "ab" stays a word in whatever order it and "abc" are inserted.
                    HashMap<String, String> newMap = new HashMap<String, String>();
                    newMap.put("isEnd", "0"); // 先默认下个节点为非最后节点
                    nowMap.put(keyChar, newMap);
                    nowMap = newMap;
                }

                if (i == word.length() - 1) {
                    nowMap.put("isEnd", "1"); // 更新为最后一个节点
                }
            }
        }
    }

    private Set<String> toSet(String[] sensitiveWord) {
        Set<String> set = new HashSet<String>();
        set.addAll(Arrays.asList(sensitiveWord));
        return set;
    }

    /**
     * An empty array gives an empty root. A null array throws in toSet, and the unset field, which
     * is null on a fresh builder, is returned.
     */
    @SuppressWarnings("rawtypes")
    public Map build(String[] sensitiveWord) {
        try {
            Set<String> strings = toSet(sensitiveWord);
            buildTree(strings); // 初始化Trie树
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordTree;
    }
}

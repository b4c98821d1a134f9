/*
 * Wraps a reply describing five filters, age, area, find_area, sex and travel_country, each a
 * Filter holding a list of FilterItem entries and a selected string. Both nested types are static
 * and Serializable, so the whole FilterData can be serialized without the response.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.FilterItem;

public class FilterResponse extends HttpBaseResponse{

    private FilterData data;

    public FilterData getData() {
        return data;
    }

    public void setData(FilterData data) {
        this.data = data;
    }

    public static class FilterData implements Serializable {

        /**
         * Any of the five can be null if not set, so each must be checked before calling getList.
         */
        private Filter age;
        private Filter area;
        private Filter find_area;
        private Filter sex;
        private Filter travel_country;

        public Filter getAge() {
            return age;
        }

        public Filter getArea() {
            return area;
        }

        public Filter getFind_area() {
            return find_area;
        }

        public Filter getSex() {
            return sex;
        }

        public Filter getTravel_country() {
            return travel_country;
        }

        public void setAge(Filter age) {
            this.age = age;
        }

        public void setArea(Filter area) {
            this.area = area;
        }

        public void setFind_area(Filter find_area) {
            this.find_area = find_area;
        }

        public void setSex(Filter sex) {
            this.sex = sex;
        }

        public void setTravel_country(Filter travel_country) {
            this.travel_country = travel_country;
        }
    }

    /**
     * selected is a plain string and is not checked against list here, so it may match no item in
     * it.
     */
    public static class Filter implements Serializable {

        /**
         * Java serialization writes this list, so FilterItem must be serializable for FilterData
         * to serialize.
         */
        private List<FilterItem> list;
        private String selected;

        public List<FilterItem> getList() {
            return list;
        }

        public String getSelected() {
            return selected;
        }

        public void setList(List<FilterItem> list) {
            this.list = list;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}

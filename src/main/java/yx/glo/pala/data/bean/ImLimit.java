/*
 * Groups five ImConditions slots named img, txt, voice, video and audio, each stored and read on
 * its own with no checks. Any slot never set stays null. Because ImConditions is Serializable, an
 * ImLimit can be written with Java serialization as long as its slots hold serializable objects.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class ImLimit implements Serializable {
    ImConditions img;
    ImConditions txt;
    ImConditions voice;

    ImConditions video;
    ImConditions audio;

    public ImConditions getAudio() {
        return audio;
    }

    public void setAudio(ImConditions audio) {
        this.audio = audio;
    }

    public ImConditions getImg() {
        return img;
    }

    public void setImg(ImConditions img) {
        this.img = img;
    }

    public ImConditions getTxt() {
        return txt;
    }

    public void setTxt(ImConditions txt) {
        this.txt = txt;
    }

    public ImConditions getVideo() {
        return video;
    }

    public void setVideo(ImConditions video) {
        this.video = video;
    }

    public ImConditions getVoice() {
        return voice;
    }

    public void setVoice(ImConditions voice) {
        this.voice = voice;
    }
}

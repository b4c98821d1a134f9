// Stand-in for NewbieGuide (com.app.hubert.guide.core.Controller), which no served repository has:
// the handle of a shown newbie guide that its listeners are given.
package com.app.hubert.guide.core;

public class Controller {
}

// Stands in for Unity as a Library's (unity-classes) IUnityPlayerLifecycleEvents: what the player
// tells its host when the game unloads or quits.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}

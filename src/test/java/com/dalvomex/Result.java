package com.dalvomex;

import static org.junit.Assert.assertNotNull;

import com.dalvomex.exception.MLException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import testsupport.Await;

/** A callback's outcome: the SDK's callbacks below record it, get() and error() wait for it. */
final class Result {
    private volatile boolean done;
    private Object value;
    private MLException error;

    private void set(Object value, MLException error) {
        this.value = value;
        this.error = error;
        done = true;
    }

    /** The value; fails if the call failed. */
    @SuppressWarnings("unchecked")
    <T> T get() {
        Await.until(() -> done);
        if (error != null) {
            throw new AssertionError("failed with " + error.getCode() + ": " + error.getMessage(), error);
        }
        return (T) value;
    }

    /** The error code; fails if the call succeeded. */
    int error() {
        Await.until(() -> done);
        assertNotNull("expected an error", error);
        return error.getCode();
    }

    SaveCallback saved() {
        return new SaveCallback() {
            @Override
            public void done(MLException e) {
                set(null, e);
            }
        };
    }

    DeleteCallback deleted() {
        return new DeleteCallback() {
            @Override
            public void done(MLException e) {
                set(null, e);
            }
        };
    }

    <T> GetCallback<T> got() {
        return new GetCallback<T>() {
            @Override
            public void done(T object, MLException e) {
                set(object, e);
            }
        };
    }

    <T> FindCallback<T> found() {
        return new FindCallback<T>() {
            @Override
            public void done(List<T> objects, MLException e) {
                set(objects, e);
            }
        };
    }

    CountCallback counted() {
        return new CountCallback() {
            @Override
            public void done(int count, MLException e) {
                set(count, e);
            }
        };
    }

    LogInCallback loggedIn() {
        return new LogInCallback() {
            @Override
            public void done(MLUser user, MLException e) {
                set(user, e);
            }
        };
    }

    SignUpCallback signedUp() {
        return new SignUpCallback() {
            @Override
            public void done(MLException e) {
                set(null, e);
            }
        };
    }

    ChangePasswordCallback passwordChanged() {
        return new ChangePasswordCallback() {
            @Override
            public void done(MLException e) {
                set(null, e);
            }
        };
    }

    ValidateUsernameCallback validated() {
        return new ValidateUsernameCallback() {
            @Override
            public void done(MLException e) {
                set(null, e);
            }
        };
    }

    RequestSmsCodeCallback codeSent() {
        return new RequestSmsCodeCallback() {
            @Override
            public void done(MLException e) {
                set(null, e);
            }
        };
    }

    GetDataCallback data() {
        return new GetDataCallback() {
            @Override
            public void done(byte[] data, MLException e) {
                set(data, e);
            }
        };
    }

    DownloadCallback downloaded() {
        return new DownloadCallback() {
            @Override
            public void done(String localPath, MLException e) {
                set(localPath, e);
            }
        };
    }

    GetMetaDataCallback metaData() {
        return new GetMetaDataCallback() {
            @Override
            public void done(MLPrivateFile file, MLException e) {
                set(file, e);
            }
        };
    }

    GetUsageCallback usage() {
        return new GetUsageCallback() {
            @Override
            public void done(JSONObject usage, MLException e) {
                set(usage, e);
            }
        };
    }

    BatchCopyFileCallback copied() {
        return new BatchCopyFileCallback() {
            @Override
            public void done(JSONArray completedPaths, MLException e) {
                set(completedPaths, e);
            }
        };
    }

    BatchMoveFileCallback moved() {
        return new BatchMoveFileCallback() {
            @Override
            public void done(JSONArray completedPaths, MLException e) {
                set(completedPaths, e);
            }
        };
    }

    <T> FunctionCallback<T> called() {
        return new FunctionCallback<T>() {
            @Override
            public void done(T result, MLException e) {
                set(result, e);
            }
        };
    }

    ConfigCallback config() {
        return new ConfigCallback() {
            @Override
            public void done(MLCloudConfig config, MLException e) {
                set(config, e);
            }
        };
    }

    SendEmailCallback sent() {
        return new SendEmailCallback() {
            @Override
            public void done(MLException e) {
                set(null, e);
            }
        };
    }

    LocationCallback located() {
        return new LocationCallback() {
            @Override
            public void done(MLGeoPoint point, MLException e) {
                set(point, e);
            }
        };
    }
}
